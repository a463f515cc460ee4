/*
 * Holds one Wi-Fi step's inputs. A null ssid or password becomes an empty string, while type,
 * action and connection type are stored as given, nulls included.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.databinding.ObservableField;

import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;

/** Network name (fixed) and password (edited in the layout) for the Wi-Fi step. */
public class SsidPwdModel {
    public final String mSSid;
    /**
     * Observable, so the layout can write the typed password back here; it starts empty.
     */
    public final ObservableField<String> mPwd = new ObservableField<>("");
    public final DeviceType mType;
    public final ActionType mAction;
    public final ConnectType connectType;

    public SsidPwdModel(String ssid, String pwd, DeviceType type, ActionType action, ConnectType connectType) {
        mSSid = ssid == null ? "" : ssid;
        mPwd.set(pwd == null ? "" : pwd);
        mType = type;
        mAction = action;
        this.connectType = connectType;
    }
}
