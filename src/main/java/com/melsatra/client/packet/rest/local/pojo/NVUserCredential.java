/*
 * Holds a signed-in user's identity and login secrets, built from login or OAuth token responses
 * and persisted through Jackson. Each constructor chains to the platform constructor for defaults,
 * then fills fields from its arguments and, in the two response-based paths, sets the token and
 * OAuth flags through the fluent setters. getKey picks the secret for later calls: the token once
 * setOauthStatus has set addSalt, otherwise the stored hash. The three updateBy overloads merge
 * later changes, either as a full copy from another credential or as only the non-empty fields of
 * a central update request or member profile.
 */
package com.melsatra.client.packet.rest.local.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.rest.central.request.NVCentralWebCreateUserRequest;
import com.melsatra.client.packet.rest.central.request.NVCentralWebUpdateUserRequest;
import com.melsatra.client.packet.rest.central.response.NVCentralWebCreateUserResponse;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUserLoginRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebCreateOAuthTokenResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebRefreshOAuthTokenResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebUserLoginResponse;
import com.melsatra.client.utils.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVUserCredential {
    private static final Logger LOG = LoggerFactory.getLogger(NVUserCredential.class.getSimpleName());

    /**
     * Sets userID to 0, so hasLoggedIn is false, and blanks email, region, icon bucket and
     * nickname; username, passhash and both tokens stay null.
     */
    @Deprecated
    NVUserCredential(int platform) {
        this.platform = platform;
        userID = 0;
        email = "";
        region = "";
        iconBucket = "";
        nickname = "";
    }
    
    /**
     * Defaults the platform to GCM's code, 4.
     */
    public NVUserCredential() {
        this(NVPushPlatform.GCM.getCode());
    }
    
    @Deprecated
    public NVUserCredential(long userID, String username, String passhash, String email) {
        this();
        this.userID = userID;
        this.username = username;
        this.passhash = passhash;
        this.email = email;
    }
    
    /**
     * The user ID comes from the create response; name, hash and email come from the request.
     */
    @Deprecated
    public NVUserCredential(NVCentralWebCreateUserRequest request, NVCentralWebCreateUserResponse response) {
        this();
        this.userID = response.userID;
        this.username = request.username;
        this.passhash = request.passhash;
        this.email = request.email;
    }
    
    /**
     * Stores request.password as passhash unchanged, since hashPassword only assigns. Token and
     * refresh token are set only when the response carries a refresh token, with isOauth false but
     * addSalt true, so getKey then returns the token.
     */
    public NVUserCredential(NVLocalWebUserLoginRequest request, NVLocalWebUserLoginResponse response) {
        this(request.platform);
        this.userID = response.userID;
        this.username = request.username;
        this.region = response.region;
        this.iconBucket = response.iconBucket;
        this.nickname = response.nickName;
        this.hashPassword(request.password);
        if(response.refreshToken != null) {
            this.setToken(response.token).setOauthStatus(false, response.refreshToken);
        }
    }
    
    /**
     * Leaves passhash null, so supportInternalLogin is false; setOauthStatus sets addSalt, so
     * getKey returns response.token whenever it is non-empty.
     */
    public NVUserCredential(NVLocalWebCreateOAuthTokenResponse response, int platform) {
        this(platform);
        this.userID = response.userID;
        this.username = response.userName;
        this.passhash = null;
        this.region = response.region;
        this.iconBucket = response.iconBucket;
        this.nickname = response.nickName;
        this.hashPassword(null).setToken(response.token).setOauthStatus(true, response.refreshToken);
    }
    
    /**
     * Turns on addSalt in both the login and OAuth paths; that flag, not isOauth, is what makes
     * getKey prefer the token.
     */
    NVUserCredential setOauthStatus(boolean isOauth, String refreshOAuthToken) {
        this.isOauth = isOauth;
        this.addSalt = true;
        this.refreshOAuthToken = refreshOAuthToken;
        return this;
    }
    
    @JsonProperty("platform")
    public int platform;
    @JsonProperty("userid")
    public long userID;
    @JsonProperty("email")
    public String email;
    @JsonProperty("region")
    public String region;
    @JsonProperty("iconBucket")
    public String iconBucket;
    @JsonProperty("nickname")
    public String nickname;

    @JsonProperty("username")
    public String username;
    @JsonProperty("passhash")
    public String passhash;
    /**
     * isOauth marks a token-only credential and blocks supportInternalLogin even if a hash is set
     * later.
     */
    public boolean isOauth = false;
    @Deprecated
    public boolean addSalt = false;
    public String refreshOAuthToken;
    public String token;

    @JsonIgnore
    public long getUserID() {
        return userID;
    }

    @JsonIgnore
    public String getUserName() {
        // Lowercases the name, so "Alice" gives "alice"; null or empty names are returned
        // unchanged.
        return StringUtils.isNullOrEmpty(username) ? username : username.toLowerCase();
    }

    @JsonIgnore
    public String getHashPassword() {
        return passhash;
    }
    
    @JsonIgnore
    public String getToken() {
        return token;
    }

    // the token once salted and present, otherwise the password hash
    @JsonIgnore
    public String getKey() {
        // Example: addSalt true with token "t" gives "t"; addSalt true with an empty token, or
        // addSalt false, gives passhash.
        return addSalt && !StringUtils.isNullOrEmpty(token) ? token : passhash;
    }

    /**
     * Only assigns the value; no hashing happens here, so callers must pass exactly what should be
     * stored.
     */
    public NVUserCredential hashPassword(String hashedPwd) {
        passhash = hashedPwd;
        return this;
    }

    @JsonIgnore
    public NVUserCredential setToken(String token) {
        this.token = token;
        return this;
    }
    
    @JsonIgnore
    public NVUserCredential setRefreshToken(String refreshToken) {
        this.refreshOAuthToken = refreshToken;
        return this;
    }

    @JsonIgnore
    public NVUserCredential setNickName(String nickName) {
        nickname = nickName;
        return this;
    }

    @JsonIgnore
    public String getNickName() {
        return nickname;
    }

    @JsonIgnore
    public void setEmail(String email) {
        this.email = email;
    }
    
    public String getEmail() {
        return email;
    }

    @JsonIgnore
    public NVUserCredential setIconBucket(String region) {
        iconBucket = region;
        return this;
    }

    @JsonIgnore
    public NVUserCredential updateToken(NVLocalWebRefreshOAuthTokenResponse response) {
        // A null response changes nothing; otherwise both tokens are replaced, even by null, while
        // isOauth and addSalt keep their values.
        if(response != null) {
            this.setToken(response.token).setRefreshToken(response.refreshToken);
        }
        return this;
    }
    
    @JsonIgnore
    public String getName() {
        // Display name: the nickname unless it is empty, else the username.
        return StringUtils.isNullOrEmpty(nickname) ? username : nickname;
    }
    
    @JsonIgnore
    public String getValidName() {
        // Prefers email over username and turns an empty result into null, so callers test a
        // single value.
        String name = StringUtils.isNullOrEmpty(email) ? username : email;
        return StringUtils.isNullOrEmpty(name) ? null : name;
    }

    @JsonIgnore
    public boolean hasLoggedIn() {
        // Logged in means a non-zero user ID; the platform and no-argument constructors leave it
        // at 0.
        return userID != 0;
    }

    public long getPrimaryKey() {
        return userID;
    }
    
    public boolean supportInternalLogin() {
        // Internal login needs a stored hash and a non-OAuth credential.
        return !StringUtils.isNullOrEmpty(passhash) && !isOauth;
    }
    
    @JsonIgnore
    public void updateIconBucket(String icon) {
        // A null icon clears the bucket, and so does an icon with four or more parts.
        iconBucket = getUserIconBucketOfPic(icon);
    }
    
    // picks the bucket out of the colon-separated icon reference
    @JsonIgnore
    private String getUserIconBucketOfPic(String icon) {
        if(icon == null) {
            return null;
        }
        // split drops trailing empty parts, so "b:k" and "b:k:" both give "b"; one part, even "",
        // gives the fixed default bucket, three parts such as "p:b:k" give the middle one, and
        // four or more give null.
        String[] slices = icon.split(":");
        if(slices.length == 1) {
            return "mynetvue-motioncapture-us";
        } else if(slices.length == 2) {
            return slices[0];
        } else if(slices.length == 3) {
            return slices[1];
        } else {
            return null;
        }
    }
    
    @JsonIgnore
    public String getIconBucket() {
        return iconBucket;
    }
    
    @JsonIgnore
    public void updateBy(NVUserCredential update) {
        // Copies all twelve fields, nulls included, so the update fully replaces this credential's
        // state while existing references still point at this same object.
        if(update == null) {
            LOG.warn("ignore update!");
            return;
        }
        userID = update.userID;
        username = update.username;
        passhash = update.passhash;
        email = update.email;
        region = update.region;
        iconBucket = update.iconBucket;
        nickname = update.nickname;
        platform = update.platform;
        isOauth = update.isOauth;
        addSalt = update.addSalt;
        refreshOAuthToken = update.refreshOAuthToken;
        token = update.token;
    }
    
    @JsonIgnore
    public void updateBy(NVCentralWebUpdateUserRequest request) {
        if(request == null) {
            LOG.warn("ignore update!");
            return;
        } 
        
        // Only non-empty fields are applied; an empty value means no change rather than clearing.
        if(!StringUtils.isNullOrEmpty(request.passhash)) {
            passhash = request.passhash;
        }
        
        if(!StringUtils.isNullOrEmpty(request.nickname)) {
            nickname = request.nickname;
        }
        
        // Unlike updateIconBucket, only a three-part icon is accepted and its middle part used:
        // "p:b:k" sets bucket "b", while "b:k" is logged and ignored.
        if(!StringUtils.isNullOrEmpty(request.icon)) {
            String[] slices = request.icon.split(":");
            if(slices != null && slices.length == 3) {
                LOG.info("user icon bucket changed:{}->{}", iconBucket, slices[1]);
                setIconBucket(slices[1]);
            } else {
                LOG.warn("ignore icon info updated: {}", request.icon);
            }
        }
    }
    
    @JsonIgnore
    public void updateBy(NVMemberInfo nvMemberInfo) {
        if(nvMemberInfo == null) {
            LOG.warn("ignore update!");
            return;
        }
        // Applies only a non-empty nickname, email and icon; the icon goes through
        // getUserIconBucketOfPic, which also accepts one- and two-part forms.
        if(!StringUtils.isNullOrEmpty(nvMemberInfo.nickname)) {
            setNickName(nvMemberInfo.nickname);
        }
        if(!StringUtils.isNullOrEmpty(nvMemberInfo.email)) {
            setEmail(nvMemberInfo.email);
        }
        if(!StringUtils.isNullOrEmpty(nvMemberInfo.icon)) {
            updateIconBucket(nvMemberInfo.icon);
        }
    }
}
