/*
 * Restores device type, action, connection type and serial number from extras or saved state,
 * normalising missing values. onCreate then builds the layout from subclass hooks for that type:
 * tips, an optional image and the bottom-button handler. The same four values are written back on
 * save, so a recreated screen shows the same step.
 */
package com.melsatra.mynetvue4.ui.adddev.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.AddDevImageGuideActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.utils.ActivityUtils;

/**
 * One add-device guide step: an image, tips above, beside and below it, and a bottom button.
 * Device type, action, connection type and serial number come from the intent extras.
 */
public abstract class AddDevImageGuideBaseActivity extends NvDeviceBindingActivityTplV1 {
    protected AddDevImageGuideActivityBinding mBinding;
    protected String serialNumber;
    private DeviceType mType = DeviceType.UNKNOWN;
    private ActionType mAction = ActionType.ADD_DEV;
    private ConnectType mConnectType;

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
        // Reading stops at the first field that throws. Fields not yet read keep their previous
        // values, and the checks below then normalise them.
        try {
            mType = parser.deviceType();
            mAction = parser.actionType();
            mConnectType = parser.connectType();
            serialNumber = parser.serialNum();
        } catch (Exception e) {
            LOG.error("guide extras: {}", e.getMessage());
        }
        // No type becomes UNKNOWN, and a missing or UNKNOWN action becomes ADD_DEV.
        if (mType == null) mType = DeviceType.UNKNOWN;
        if (mAction == null || mAction == ActionType.UNKNOWN) mAction = ActionType.ADD_DEV;
        // An UNKNOWN connection type is stored as null, so subclasses test only for null;
        // ResetGuideActivity maps that null to WIRELESS.
        if (mConnectType == ConnectType.UNKNOWN) mConnectType = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.add_dev_image_guide_activity);
        mBinding.setGuideTips(getTipsText(mType));
        mBinding.setGuideTipsAbove(getTipsAboveText(mType));
        mBinding.setGuideTipsBelow(getTipsBelowText(mType));
        int image = getGuideImage(mType);
        // A zero resource id means no image for this type, and the layout's own image is left as
        // is.
        if (image != 0) mBinding.guideImageView.setImageResource(image);
        mBinding.bottomBtn.setOnClickListener(this::onBottomBtnClick);
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver saver) {
        super.onSaveInstanceState(saver);
        // Saves the normalised values, so a restored screen starts from ADD_DEV rather than
        // UNKNOWN.
        saver.deviceType(mType).actionType(mAction).connectType(mConnectType).serialNum(serialNumber);
    }

    protected DeviceType getDeviceType() {
        return mType;
    }

    protected ActionType getActionType() {
        return mAction;
    }

    protected ConnectType getConnectType() {
        return mConnectType;
    }

    protected void setConnectType(ConnectType connectType) {
        mConnectType = connectType;
    }

    @DrawableRes
    protected int getGuideImage(DeviceType type) {
        return DeviceType.getGuideImage(type);
    }

    /**
     * Empty by default, so the above and below tip areas stay blank unless a subclass overrides
     * these.
     */
    protected String getTipsAboveText(DeviceType type) {
        return "";
    }

    protected String getTipsBelowText(DeviceType type) {
        return "";
    }

    protected abstract String getTipsText(DeviceType type);

    public abstract void onBottomBtnClick(View v);
}
