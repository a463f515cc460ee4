package com.melsatra.mynetvue4.ui.register;

import android.databinding.ObservableField;

/** Form fields of the screen, bound two-way to its layout. */
public class RegisterModel {
    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> passwordConfirm = new ObservableField<>("");

    public String getEmailVal() {
        String v = email.get();
        return v == null ? "" : v.trim();
    }
}
