// Stand-in for the Zendesk SDK v1 (com.zendesk:sdk, not served): only the members this app calls.
package com.zendesk.sdk.model.access;

/** Identifies the user to Zendesk with a JWT issued by the app's own server. */
public class JwtIdentity {
    private final String jwtUserIdentifier;

    public JwtIdentity(String jwtUserIdentifier) {
        this.jwtUserIdentifier = jwtUserIdentifier;
    }

    public String getJwtUserIdentifier() {
        return jwtUserIdentifier;
    }
}
