package com.melsatra.mynetvue4.ui.menu2.acount;

import android.databinding.ObservableField;

/** Form fields of the screen, bound two-way to its layout. */
public class ChangePassModel {
    public final ObservableField<String> oldPass = new ObservableField<>("");
    public final ObservableField<String> newPass = new ObservableField<>("");
    public final ObservableField<String> confirmPass = new ObservableField<>("");
    public final ObservableField<String> tips = new ObservableField<>("");
}
