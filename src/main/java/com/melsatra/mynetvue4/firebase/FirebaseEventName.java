/*
 * Event name constants for Firebase analytics, largely matching the content type values.
 */
package com.melsatra.mynetvue4.firebase;

public class FirebaseEventName {
    public static final String SETTING = "setting";
    public static final String BUTTON  = "button";
    public static final String PLAYER  = "player";
    public static final String HISTORY = "history";
    public static final String SUPPORT = "support";
    public static final String ACCOUNT = "account";
    /**
     * Written with an underscore, unlike the matching content type value.
     */
    public static final String USERINFO = "user_info";
}
