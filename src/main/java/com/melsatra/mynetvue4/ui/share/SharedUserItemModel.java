package com.melsatra.mynetvue4.ui.share;

import android.databinding.ObservableField;

/** One user a device is shared with, as its list row shows it. */
public class SharedUserItemModel {
    public final ObservableField<String> userName = new ObservableField<>("");

    public SharedUserItemModel() {
    }

    public SharedUserItemModel(String userName) {
        this.userName.set(userName);
    }
}
