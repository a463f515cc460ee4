/*
 * Observable nickname and username strings, both starting empty, that the drawer binding shows and
 * that the drawer and presenter set.
 */
package com.melsatra.mynetvue4.view.drawer;

import android.databinding.ObservableField;

public class NVHomeDrawerModel {
    public final ObservableField<String> nickname = new ObservableField<>("");
    public final ObservableField<String> username = new ObservableField<>("");

    public NVHomeDrawerModel() {
    }
}
