/*
 * Implements AccountManager by checking arguments, MD5-hashing passwords and wrapping the values
 * in request objects that it hands to an injected NVRestClient. Profile pictures go to and from
 * storage buckets through an injected AmazonClientManager instead. Both collaborators are fixed in
 * the constructor. getConfigurationV2 asks NVRestFactory for its own client, and logout also
 * clears local node state through NvManagers. The login overloads chain into
 * loginWithHashedPasswd, and both password-change methods funnel into updatePwd, so the final
 * emptiness checks for those paths happen in the innermost method.
 */
package com.melsatra.client.api;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.packet.rest.business.util.NVBusinessUtil;
import com.melsatra.client.packet.rest.central.request.NVCentralWebCreateClientFeedbackRequest;
import com.melsatra.client.packet.rest.central.request.NVCentralWebCreateUserRequest;
import com.melsatra.client.packet.rest.central.request.NVCentralWebPasswordReset;
import com.melsatra.client.packet.rest.central.request.NVCentralWebUpdateUserRequest;
import com.melsatra.client.packet.rest.central.response.NVCentralWebCreateUserPasswordResetResponse;
import com.melsatra.client.packet.rest.central.response.NVCentralWebCreateUserResponse;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.packet.rest.local.request.NVLocalWebGetClientConfigV2Request;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUpdatePwdRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUserLoginRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientConfigurationResponseV2;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMemberResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebUserLoginResponse;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVRestClient;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.ArgumentUtils;
import com.melsatra.client.utils.LocaleUtils;
import com.melsatra.client.utils.MD5Utils;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AccountManagerImpl implements AccountManager {

    /**
     * Rejects a null collaborator up front so later calls can use both fields without null checks;
     * the constructor is protected in a package-private class, so instances are created from code
     * in this package.
     */
    protected AccountManagerImpl(NVRestClient restClient, AmazonClientManager amazonClientManager) {
        if(restClient == null) {
            throw new IllegalArgumentException("restClient is null");
        }
        if(amazonClientManager == null) {
            throw new IllegalArgumentException("amazonClientManager is null");
        }
        mRestClient = restClient;
        awsClientMgr = amazonClientManager;
    }

    @Override
    public NVLocalWebUserLoginResponse login(String username, String password, String locale) throws NVAPIException {
        // Delegates with a null token, so callers without a token share the four-argument path.
        return login(username, password, locale, null);
    }

    @Override
    public NVLocalWebUserLoginResponse login(String username, String password, String locale, String token) throws NVAPIException {
        // Checked here on the plain text, because after hashing loginWithHashedPasswd only sees
        // and checks the hash.
        ArgumentUtils.checkStringNotEmpty(password, "password");
        return loginWithHashedPasswd(username, MD5Utils.getMD5(password), locale, token);
    }

    @Override
    public NVLocalWebUserLoginResponse loginWithHashedPasswd(String username, String hashedPasswd, String locale, String token) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(username, "username");
        ArgumentUtils.checkStringNotEmpty(hashedPasswd, "hashedPasswd");
        
        // The caller's locale text goes through LocaleUtils.getLocale and its name() is sent, so
        // the request carries a resolved locale name rather than the raw argument; the push
        // platform is fixed to NVPushPlatform.GCM in this method.
        NVLocalWebUserLoginRequest request = new NVLocalWebUserLoginRequest(
                username,
                hashedPasswd,
                LocaleUtils.getLocale(locale).name(),
                NVPushPlatform.GCM
                );
        return mRestClient.userLogin(request, token);
    }

    @Override
    public NVCentralWebCreateUserResponse register(String token, String username, String password, String email, String locale) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(username, "username");
        ArgumentUtils.checkStringNotEmpty(password, "password");
        ArgumentUtils.checkStringNotEmpty(email, "email");

        // Hashes with NVBusinessUtil.getMD5, not MD5Utils as the login and password-update paths
        // do; the request receives only this hash, never the plain password.
        String md5 = NVBusinessUtil.getMD5(password);

        NVCentralWebCreateUserRequest request =
                new NVCentralWebCreateUserRequest(username,
                                                  "",
                                                  md5,
                                                  email,
                                                  LocaleUtils.getLocale(locale));

        // The token is passed to createUserV2 as given and is not checked here.
        return mRestClient.createUserV2(token, request);
    }

    @Override
    public NVCentralWebCreateUserPasswordResetResponse resetPassword(String token, String username) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(username, "username");

        NVCentralWebPasswordReset reset = new NVCentralWebPasswordReset(username);

        return mRestClient.createUserPasswordReset(token, reset);
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword, long uid) throws NVAPIException {
        // Both plain passwords are hashed here, so only hashes reach updatePwd and the server on
        // this path.
        updatePwd(MD5Utils.getMD5(oldPassword), MD5Utils.getMD5(newPassword), uid);
    }

    @Override
    public void updateTempPassword(String tempPasswordHash, String newPassword, long uid) throws NVAPIException {
        // tempPasswordHash is passed through unhashed, so the caller must supply it already
        // hashed; only newPassword is hashed here.
        updatePwd(tempPasswordHash, MD5Utils.getMD5(newPassword), uid);
    }
    
    private void updatePwd(String oldPwdHash, String newPwdHash, long uid) throws NVAPIException{
        // Both values must be non-empty and are checked before any request is built, so an empty
        // hash never reaches the REST client.
        ArgumentUtils.checkStringNotEmpty(oldPwdHash, "owdPwdHash");
        ArgumentUtils.checkStringNotEmpty(newPwdHash, "newPwdHash");
        NVLocalWebUpdatePwdRequest request = new NVLocalWebUpdatePwdRequest(oldPwdHash, newPwdHash);
        // uid is sent alongside the request to the REST client; nothing is returned, so failures
        // show up only as NVAPIException.
        mRestClient.updatePassword(request, uid);
    }
    
    @Override
    public void updateUserRequest(String token, String password, String nickname, String extraInfo) throws NVAPIException {
        // No argument checks here: password is hashed with MD5Utils, while nickname and extraInfo
        // go into the request as given.
        NVCentralWebUpdateUserRequest request = new NVCentralWebUpdateUserRequest(MD5Utils.getMD5(password), nickname, extraInfo);
        mRestClient.updateUser(token, request);
    }

    @Override
    public boolean downloadUserProfilePicture(NVUserCredential userCredential, String directory) {
        ArgumentUtils.checkObjNotNull(userCredential, "userCredential");
        ArgumentUtils.checkStringNotEmpty(directory, "storedDirectory");

        File file = new File(directory);
        String region = userCredential.region;
        String bucket = userCredential.iconBucket;
        // The object key is the user ID plus a .png suffix, e.g. userID 42 gives 42.png, looked up
        // in the credential's iconBucket and region.
        String key = userCredential.userID + ".png";
        // The boolean result comes straight from AmazonClientManager; the directory is wrapped in
        // a File but not created or checked here.
        return awsClientMgr.downloadUserProfilePicture(region, bucket, key, file);
    }

    @Override
    public String uploadUserProfilePicture(NVUserCredential userCredential, File file) {
        ArgumentUtils.checkObjNotNull(userCredential, "userCredential");
        ArgumentUtils.checkObjNotNull(file, "file");

        try {
            String fileName = file.getName();
            LOG.debug("file:" + fileName);
            
            // The upload is keyed by the local file name in iconBucket; the region is not passed
            // to the upload call but is still part of the returned reference.
            awsClientMgr.uploadProfilePicture(userCredential.iconBucket, fileName, file);
            
            LOG.info("upload head file success");

            // Returns a colon-joined reference, e.g. region r1, bucket icons and file me.png give
            // r1:icons:me.png.
            return userCredential.region + ":" + userCredential.iconBucket + ":" + fileName;
            
        }
        catch (AmazonServiceException e) {
            // Each failure, whether a service error, a client error or any other exception, is
            // logged at warn level and falls through to return null, so callers detect failure by
            // a null result rather than by an exception.
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
        catch (AmazonClientException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
        catch (Exception e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
        return null;
    }

    @Override
    public void feedback(String text) throws NVAPIException {
        // Rejects empty feedback before building the request; the text is then set directly on the
        // request's public field.
        ArgumentUtils.checkStringNotEmpty(text, " feedback text");
        NVCentralWebCreateClientFeedbackRequest request = new NVCentralWebCreateClientFeedbackRequest();
        request.text = text;
        mRestClient.feedback(request);
    }

    @Override
    public NVLocalWebGetMemberResponse getMemberInfo(String token) throws NVAPIException {
        // Pure pass-through; the token is not validated here.
        return mRestClient.getMemberInfo(token);
    }
    
    @Override
    public void logout(String token) throws NVAPIException {
        // The remote logout runs first; if it throws, the local cleanup below is skipped and the
        // exception reaches the caller.
        mRestClient.logout(token);
        
        try {
            // Local node state is cleared only after a successful remote logout; any failure here
            // is logged and swallowed, so logout still completes normally for the caller.
            NvManagers.SERVICE.node().clearOnLogout();
        }catch (Exception e) {
            LOG.error("err:{}", Throwables.getStackTraceAsString(e));
        }
    }
    
    /**
     * Both collaborators are assigned only in the constructor, which has already rejected null for
     * each.
     */
    private NVRestClient                mRestClient;
    private AmazonClientManager         awsClientMgr;
    /**
     * The logger is named by the simple class name rather than the fully qualified one.
     */
    private static final Logger         LOG = LoggerFactory.getLogger(AccountManagerImpl.class.getSimpleName());

    @Override
    public NVLocalWebGetClientConfigurationResponseV2 getConfigurationV2(NVLocalWebGetClientConfigV2Request request)
            throws NVAPIException {
        // Uses the client returned by NVRestFactory rather than mRestClient, so this call does not
        // go through the injected client.
        return NVRestFactory.getRestClient().getConfigurationV2(request);
    }

}
