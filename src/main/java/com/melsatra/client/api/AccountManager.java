/*
 * Declares the account operations a client calls: login and logout, registration, password reset
 * and change, user update, profile picture transfer, feedback, member info and client
 * configuration. AccountManagerImpl fulfils it by checking arguments, MD5-hashing passwords where
 * needed and handing request objects to an NVRestClient. Profile pictures go through an
 * AmazonClientManager instead.
 */
package com.melsatra.client.api;

import com.melsatra.client.packet.rest.central.response.NVCentralWebCreateUserPasswordResetResponse;
import com.melsatra.client.packet.rest.central.response.NVCentralWebCreateUserResponse;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.packet.rest.local.request.NVLocalWebGetClientConfigV2Request;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientConfigurationResponseV2;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMemberResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebUserLoginResponse;
import com.melsatra.client.service.rest.NVAPIException;

import java.io.File;

public interface AccountManager {
    
    /**
     * Logs in with a plain password, which is hashed before it is sent.
     *
     * @param username
     *            cannot be null or empty
     * @param password
     *            cannot be null or empty
     * @param locale
     *            can be null or empty
     */
    NVLocalWebUserLoginResponse login(String username, String password, String locale) throws NVAPIException;
    
    /**
     * Same as the three-argument login, plus a token that AccountManagerImpl passes unchanged to
     * the REST client's userLogin call; the three-argument form passes null here.
     */
    NVLocalWebUserLoginResponse login(String username, String password, String locale, String token) throws NVAPIException;

    /**
     * Logs in with an already hashed password; the password is NOT hashed here.
     */
    NVLocalWebUserLoginResponse loginWithHashedPasswd(String username, String hashedPasswd, String locale, String notifyToken)
            throws NVAPIException;

    NVCentralWebCreateUserResponse register(String token, String username, String password, String email, String locale) throws NVAPIException;

    NVCentralWebCreateUserPasswordResetResponse resetPassword(String token, String username) throws NVAPIException;

    /**
     * AccountManagerImpl treats the first argument as the current plain password and MD5-hashes it
     * together with newPassword before sending both.
     */
    void updatePassword(String token, String newPassword, long userId) throws NVAPIException;

    /**
     * Unlike updatePassword, AccountManagerImpl forwards the first argument as an already hashed
     * old password; only newPassword is hashed.
     */
    void updateTempPassword(String token, String newPassword, long userId) throws NVAPIException;

    void updateUserRequest(String token, String password, String nickname, String extraInfo) throws NVAPIException;

    /**
     * Reports its outcome as a boolean and declares no NVAPIException, unlike most methods here.
     */
    boolean downloadUserProfilePicture(NVUserCredential userCredential, String storedDirectory);

    String uploadUserProfilePicture(NVUserCredential userCredential, File file) throws NVAPIException;

    void feedback(String text) throws NVAPIException;

    NVLocalWebGetMemberResponse getMemberInfo(String token) throws NVAPIException;

    void logout(String token) throws NVAPIException;
    
    NVLocalWebGetClientConfigurationResponseV2 getConfigurationV2(NVLocalWebGetClientConfigV2Request request) throws NVAPIException;
    
}
