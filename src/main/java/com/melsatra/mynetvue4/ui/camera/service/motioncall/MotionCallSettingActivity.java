/*
 * Hub screen for a device's motion-call service; its click handlers open the package, purchase
 * history, phone list and phone switch screens. onCreate creates the presenter and layout, shows a
 * missing-data dialog when no device node was resolved, and invites the user to give feedback when
 * the service status is TRIAL_EXPIRED. The feedback form validates the typed text and passes it
 * with the star rating to MotionCallSettingPresenter, which sends it and dismisses the form on
 * success. The service status comes from the start extras and is read by several handlers.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.melsatra.client.packet.rest.business.enums.PAY_SERVICE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.device.motion.FeedbcakType;
import com.melsatra.client.packet.rest.local.device.motion.MotionCallServiceStatus;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.client.utils.NVTextUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityMotionCallSettingBinding;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity;
import com.melsatra.mynetvue4.di.component.MotionCallComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings.MotionPhoneListActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.phoneswitch.MotionPhoneSwitchActivity;
import com.melsatra.mynetvue4.ui.camera.service.motioncall.purchasehistory.MotionCallPurchaseHistoryActivity;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.List;

import javax.inject.Inject;

public class MotionCallSettingActivity extends BaseMotionCallActivity {

    /**
     * Supplies the price lookup used on the purchase path in onMyPackageClick.
     */
    @Inject NvDataSet dataSet;
    private MotionCallSettingPresenter presenter;
    /**
     * Taken from the start extras; checkTips, onMyPackageClick and onPhoneNumberClick read it.
     */
    private NVLocalWebGetMotionCallServiceResponse mServiceStatus;
    /**
     * Assigned before the form is shown, so the send listener's reference to it is already set
     * when the button can be clicked.
     */
    NVDialogFragment dialog;

    @Override
    public void onInstanceStateReadable(ExtrasParser extras) throws Exception {
        super.onInstanceStateReadable(extras);
        mServiceStatus = extras.motionCallServiceStatus();
    }

    @Override
    protected void onMotionCallComponentBuilt(MotionCallComponent component, ExtrasParser extras) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the feedback path can run; checkTips runs last, after
        // checkData has reported any missing node.
        initData(savedInstanceState);
        initBinding();
        checkData();
        checkTips();
    }

    private void checkTips() {
        // Only the TRIAL_EXPIRED state triggers the invitation; any other status shows nothing.
        if (mServiceStatus.getMotionServiceStatus() == MotionCallServiceStatus.TRIAL_EXPIRED) {
            showMotionCallInvatieDialog();
        }
    }

    private void initBinding() {
        ActivityMotionCallSettingBinding binding = (ActivityMotionCallSettingBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_call_setting);
    }

    private void initData(Bundle savedInstanceState) {
        presenter = new MotionCallSettingPresenter(deviceManager);
    }

    private void checkData() {
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
        }
    }

    @Deprecated
    public static void start(final Context context, final NVLocalDeviceNode deviceNode) {
        start(context, deviceNode, null);
    }

    @Deprecated
    public static void start(final Context context, final NVLocalDeviceNode deviceNode, NVLocalWebGetMotionCallServiceResponse serviceStatus) {
        start(context, deviceNode.getSerialNumber(), serviceStatus);
    }

    public static void start(final Context context, final String deviceSerialNum, NVLocalWebGetMotionCallServiceResponse serviceStatus) {
        new IntentBuilder(context, MotionCallSettingActivity.class)
                .serialNum(deviceSerialNum)
                .motionCallServiceStatus(serviceStatus)
                .start(context);
    }

    public void onMyPackageClick(View view) {
        // needPurchase picks the path: when true, the prices for the service region go to
        // ThirdPartyPayActivity for a motion-call purchase; otherwise the current package screen
        // opens with the serial number and status.
        if (MotionCallServiceStatus.needPurchase(mServiceStatus.serviceStatus)) {
            List<ServicePrice> pricelist = MotionCallUtils.getMotionCallPrices(this, dataSet, mServiceStatus.serviceRegion);
            ThirdPartyPayActivity.start(this, deviceNode, PAY_SERVICE.MOTION_CALL, pricelist, false, mServiceStatus);
        } else {
            MyMotionCallPackageActivity.start(this, deviceNode.getSerialNumber(), mServiceStatus);
        }
    }

    public void onPurchaseRecordClick(View view) {
        MotionCallPurchaseHistoryActivity.start(this, deviceNode);
    }

    public void onPhoneNumberClick(View view) {
        MotionPhoneListActivity.start(this, deviceNode, mServiceStatus);
    }

    public void onSettingClick(View view) {
        MotionPhoneSwitchActivity.start(this, deviceNode);
    }

    private void showMotionCallInvatieDialog() {
        // Confirming the invitation opens the feedback form through the showMotionCallFeedback
        // method reference.
        DialogUtils.showDialogFragment(this, NVDialogFragment
                .newInstance(this, getString(R.string.motion_call_phone_feedbcak_invite_tips))
                .setPositiveBtn(R.string.motion_call_phone_feedbcak_invite_ok, this::showMotionCallFeedback, null)
                .setNegativeBtn(R.string.media_player_recording_play_cancel, null));
    }

    private void showMotionCallFeedback() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_motion_call_feedback, null);
        EditText editText = (EditText) view.findViewById(R.id.feed_back_et);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        dialog = NVDialogFragment.newInstance(
                this).setContentView(view)
                .setPositiveBtn(R.string.support_send, R.color.nvGreen, () -> {
                    // The text is trimmed only for validation, and the untrimmed text is what gets
                    // sent; the rating is cast to int, so 3.5 stars is sent as 3.
                    if (validate(editText.getText().toString().trim())) {
                        presenter.feedback(this, dialog, deviceNode.webEndpoint, FeedbcakType.MOTIONCALL, (int) ratingBar.getRating(), editText.getText().toString());
                    }
                }, false, null);

        DialogUtils.showDialogFragment(this, dialog);
    }

    /**
     * Null becomes empty, and empty text, text containing emoji, or text that fails
     * validateNikeName shows the motion_call_phone_feedbcak_empty notice and returns false; for
     * example "  " is trimmed to empty by the caller and rejected.
     */
    private boolean validate(String text) {
        text = text == null ? "" : text;
        if (NVTextUtils.hasEmoji(text) || text.isEmpty() || !NVUtils.validateNikeName(text)) {
            DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this, R.string.motion_call_phone_feedbcak_empty).setPositiveBtn(R.string.dialog_got_it), "text error");
            return false;
        }
        return true;
    }

    public void onBackClick(View view) {
        finish();
    }
}
