/*
 * Holds the second registration form's six observable strings, the three inputs and their tip
 * fields, and each one starts as an empty string.
 */
package com.melsatra.mynetvue4.ui.register2;

import android.databinding.ObservableField;

/** Form fields of the screen, bound two-way to its layout. */
public class Register2Model {
    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> passwordConfirm = new ObservableField<>("");
    public final ObservableField<String> emailTips = new ObservableField<>("");
    public final ObservableField<String> passwordTips = new ObservableField<>("");
    public final ObservableField<String> passwordConfirmTips = new ObservableField<>("");

    public String getEmailVal() {
        String v = email.get();
        return v == null ? "" : v.trim();
    }
}
