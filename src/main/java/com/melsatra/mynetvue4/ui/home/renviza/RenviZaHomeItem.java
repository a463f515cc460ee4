/*
 * Wraps one device node as a home-list item whose observable fields are bound to the UI.
 * onDeviceNodeUpdated runs from the constructor and again as the node-listener callback. It
 * recomputes ownership and online state, notifies the registered state listener, and then stores
 * the node. The getters derive the name, badge visibility, event totals, status icon and text
 * alpha from the stored node and those flags. Two items are equal when their nodes share a serial
 * number.
 */
package com.melsatra.mynetvue4.ui.home.renviza;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.INvLocalDeviceNodeListener;
import com.melsatra.client.packet.rest.local.device.NVDeviceFirmwareUpgradeState;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.mynetvue4.R;

/**
 * NVDevice data
 */
public class RenviZaHomeItem implements INvLocalDeviceNodeListener {

    public NVLocalDeviceNode mNode;
    /**
     * Other code sets both counters; this class only reads them for badges and totals.
     */
    public ObservableInt mNewMotionNum = new ObservableInt(0);
    public ObservableInt mMissRingNum  = new ObservableInt(0);
    public ObservableBoolean isOnline  = new ObservableBoolean(false);
    private int position               = 0;
    private boolean mIsMyDevice   = true;
    public ObservableBoolean isMaskShow = new ObservableBoolean(false);

    private DeviceItemStateChangedListener listener;

    /**
     * The listener is still null here, so building an item fires no state-change callback.
     */
    public RenviZaHomeItem(NVLocalDeviceNode node) {
        onDeviceNodeUpdated(node);
    }

    @Override
    public void onDeviceNodeUpdated(NVLocalDeviceNode node) {
        boolean isLocal = ENvNodeReachable.LOCAL == node.reachable;
        // A locally reachable device counts as the user's own even when its owner ID differs; the
        // key manager must hold a user credential when this runs.
        mIsMyDevice = node.ownerID == NVRestFactory.getKeyManager().getUserCredential().userID || isLocal;
        boolean isOnline = isOnline(node, isLocal);
        this.isOnline.set(isOnline);
        // The listener runs before mNode is replaced, so during the callback isOnline already
        // reflects the new node while mNode still holds the previous one.
        if (listener != null) {
            listener.onDeviceItemStateChanged(this);
        }

        this.mNode = node;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // The argument is cast without a type check; equality then depends only on the serial
        // numbers of the two nodes, ignoring every other field.
        RenviZaHomeItem device = (RenviZaHomeItem) obj;
        if (mNode.serialNumber.equals(device.mNode.serialNumber)) {
            return true;
        }
        return false;
    }

    private boolean isOnline(NVLocalDeviceNode node, boolean isLocal){
        /**
         * battery devices that are not charging count as online;
         * otherwise the device is online if the server reports it online
         * or it is reachable locally.
         */
        if (node.supportBattery()) {
            if (!node.charging) {
                return true;
            }
            // A charging battery device falls through to the same server-or-local test as a device
            // without a battery; for example, charging, not online and not local gives false.
            return node.online || isLocal;
        }
        return node.online || isLocal;
    }

    /**
     * summary: 获取图片透明度
     * @return float, default alpha.
     */
    @Deprecated
    public float getAlpha() {
        return isOnline.get() ? 1.0f : 0.5f;
    }

    /**
     * Motion and ring badges appear only on the user's own devices, so a friend's shared device
     * hides them even when its count is positive.
     */
    public boolean showMotionTip(int newMotionNum) {
        return mIsMyDevice && newMotionNum > 0;
    }

    public boolean showMissRing(int missRingNum){
        return mIsMyDevice && missRingNum > 0;
    }

    /**
     * Unlike showMotionTip and showMissRing, this ignores ownership and looks only at the two
     * counters.
     */
    public boolean showEventCount() {
        return mNewMotionNum.get() > 0 || mMissRingNum.get() > 0;
    }

    public String getEventCount() {
        // For example, 2 new motions and 3 missed rings give the string "5".
        return (mNewMotionNum.get() + mMissRingNum.get()) + "";
    }

    public int getEventNumber(){
        return mNewMotionNum.get() + mMissRingNum.get();
    }

    public String getName(){
        // The name falls back to the serial number when the device name is null or empty, and to
        // an empty string when there is no node.
        return null == mNode ? "" : TextUtils.isEmpty(mNode.deviceName) ? mNode.serialNumber : mNode.deviceName;
    }

    public String from(Context context) {
        // An own device gets an empty label; for any other device the label is formatted from the
        // owner's name.
        return mIsMyDevice ? "" : context.getString(R.string.from_friend, mNode.getOwnerName());
    }

    public Drawable getStatusDrawable(Context context){
        if (null == mNode) {
            return ContextCompat.getDrawable(context, R.drawable.device_list_item_offline);
        }

        NVDeviceFirmwareUpgradeState state = mNode.getUpgradeState();
        // The play icon shows only when the device is online and no upgrade is pending or running;
        // every other upgrade state shows the updating icon whether or not the device is online.
        if (state == NVDeviceFirmwareUpgradeState.NO_UPDATE || state == NVDeviceFirmwareUpgradeState.UPGRADE_FAILED) {
            return isOnline.get() ?
                    ContextCompat.getDrawable(context, R.drawable.home_device_play) : ContextCompat.getDrawable(context, R.drawable.device_list_item_offline);
        } else {
            return ContextCompat.getDrawable(context, R.drawable.home_device_updateing);
        }
    }

    public float getTextAlpha(Context context){
        if (null == mNode) {
            return 0.8f;
        }
        // Full opacity uses the same condition as the play icon; anything else, including a
        // missing node, gives 0.8.
        return isOnline.get() &&
                (mNode.getUpgradeState() == NVDeviceFirmwareUpgradeState.NO_UPDATE || mNode.getUpgradeState() == NVDeviceFirmwareUpgradeState.UPGRADE_FAILED)
                ? 1f : 0.8f;
    }

    public String getSerialNumber() {
        return null == mNode ? null : mNode.serialNumber;
    }

    public void setStateChangedListener(DeviceItemStateChangedListener listener){
        this.listener = listener;
    }
}
