package com.melsatra.mynetvue4.ui.menu2.acount;

import android.databinding.ObservableField;

/** Form fields of the screen, bound two-way to its layout. */
public class ChangeUserNameModel {
    public final ObservableField<String> name = new ObservableField<>("");
}
