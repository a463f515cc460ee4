/*
 * Holds a support-desk token and its expiry, cached per user and checked before reuse.
 */
package com.melsatra.mynetvue4.ui.menu2.support.pojo;

public class ZendeskUserToken {
    public String token;
    public long   expires;

    public ZendeskUserToken() {
        // empty
    }

    public ZendeskUserToken(String pToken, long pExpires) {
        token = pToken;
        expires = pExpires;
    }
}
