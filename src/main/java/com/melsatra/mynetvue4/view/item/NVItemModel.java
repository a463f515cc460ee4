package com.melsatra.mynetvue4.view.item;

import android.databinding.ObservableField;

/** Texts of one settings row: left title, left tips, right text and the red-point count. */
public class NVItemModel {
    public final ObservableField<String> nvLeftText    = new ObservableField<>("");
    public final ObservableField<String> nvLeftTips    = new ObservableField<>("");
    public final ObservableField<String> nvRightText   = new ObservableField<>("");
    public final ObservableField<String> nvRedPointNum = new ObservableField<>("");
}
