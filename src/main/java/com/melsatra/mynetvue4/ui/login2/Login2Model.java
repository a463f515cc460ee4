/*
 * Holds the login form state as observable fields bound two-way to the layout; each field starts
 * as an empty string rather than null.
 */
package com.melsatra.mynetvue4.ui.login2;

import android.databinding.ObservableField;

public class Login2Model {
    public final ObservableField<String> username = new ObservableField<>("");
    public final ObservableField<String> usernameTips = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> passwordTips = new ObservableField<>("");

    String getUserNameVal() {
        // Only the username is trimmed; the password is returned exactly as typed, so leading or
        // trailing spaces stay part of it.
        return username.get().trim();
    }

    String getPasswordVal() {
        return password.get();
    }
}
