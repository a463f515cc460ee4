/*
 * String constants naming content types for Firebase analytics events, kept as plain static
 * fields.
 */
package com.melsatra.mynetvue4.firebase;

public class FirebaseContentType {
    public static final String SETTING = "setting";
    public static final String BUTTON = "button";
    public static final String PLAYER = "player";
    public static final String HISTORY = "history";
    public static final String SUPPORT = "support";
    public static final String ACCOUNT = "account";
    /**
     * A single word here, while the matching event name uses an underscore.
     */
    public static final String USERINFO = "userinfo";
}
