// Stand-in for Zopim chat (com.zopim.android:sdk, not served): only the members this app calls.
package com.zopim.android.sdk.model;

public class VisitorInfo {
    private final String name;
    private final String email;

    private VisitorInfo(Builder builder) {
        name = builder.name;
        email = builder.email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public static class Builder {
        private String name;
        private String email;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(this);
        }
    }
}
