/*
 * Holds the two form fields and reads them null-safely: the user name is trimmed, while the
 * password is returned as typed, so spaces in it count.
 */
package com.melsatra.mynetvue4.ui.login;

import android.databinding.ObservableField;

/** Form fields of the screen, bound two-way to its layout. */
public class LoginModel {
    public final ObservableField<String> username = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");

    public String getUserNameVal() {
        String v = username.get();
        return v == null ? "" : v.trim();
    }

    public String getPasswordVal() {
        String v = password.get();
        return v == null ? "" : v;
    }
}
