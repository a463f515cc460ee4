package com.melsatra.mynetvue4.ui.reset;

import android.databinding.ObservableField;

/** Form fields of the screen, bound two-way to its layout. */
public class ResetModel {
    public final ObservableField<String> username = new ObservableField<>("");

    public String getUserNameVal() {
        String v = username.get();
        return v == null ? "" : v.trim();
    }
}
