/*
 * Lets the user switch a device's motion-call plan between two month packs, shown as a pair of
 * radio buttons. onInstanceStateReadable builds a ChangeMotionCallPlanModel from the extras, and
 * onCreate binds the layout to a ChangeMotionCallPlanPresenter that submits the change. The radio
 * group writes the chosen pack into the model, and onSaveInstanceState writes the type and price
 * list back out so they survive recreation. The activity is started for a result with request code
 * 1.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.view.View;

import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetMotionCallServiceResponse;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.ActivityChangeMotionCallPlanBinding;
import com.melsatra.mynetvue4.di.base.BaseMotionCallActivity;
import com.melsatra.mynetvue4.di.component.MotionCallComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.melsatra.mynetvue4.ui.pay.PayUtils;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import java.util.List;

public class ChangeMotionCallPlanActivity extends BaseMotionCallActivity {

    private ActivityChangeMotionCallPlanBinding mBinding;
    /**
     * Shared with the presenter, which reads mNode, mServiceStatus and mServiceType when the
     * change is submitted.
     */
    private ChangeMotionCallPlanModel mModel;
    private ChangeMotionCallPlanPresenter mPresenter;

    @Override
    public void onInstanceStateReadable(ExtrasParser extras) throws Exception {
        // The extras are read before injection, so deviceNode is copied into the model in initBinding.
        super.onInstanceStateReadable(extras);
        SERVICE_TYPE serviceType = extras.serviceType();
        List<ServicePrice> prices = extras.servicePrices();
        NVLocalWebGetMotionCallServiceResponse serviceStatus = extras.motionCallServiceStatus();

        // The model is created here, so mModel stays null until this callback runs; initBinding
        // later reads mServiceType, mLeftServicePrice and mRightServicePrice from it.
        mModel = new ChangeMotionCallPlanModel();
        mModel.mServiceStatus = serviceStatus;
        mModel.initServiceType(serviceType);
        mModel.setPrice(prices);
    }

    @Override
    protected void onMotionCallComponentBuilt(MotionCallComponent component, ExtrasParser extras) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
    }

    private void initBinding() {
        // The presenter later reads webEndpoint and deviceID through mModel.mNode, so this
        // assignment has to happen before any click.
        mModel.mNode = deviceNode;
        mPresenter = new ChangeMotionCallPlanPresenter(this, mModel, deviceManager);
        mBinding = (ActivityChangeMotionCallPlanBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_change_motion_call_plan);
        mBinding.setPresenter(mPresenter);
        // Each check change maps the button id to a month pack and recolors both labels, white for
        // the checked one and black for the other; any other id leaves mServiceType unchanged but
        // still recolors.
        mBinding.payRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.left_rb :
                    mModel.mServiceType = SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A;
                    break;
                case R.id.right_rb :
                    mModel.mServiceType = SERVICE_TYPE.MOTION_CALL_MONTH_PACK_B;
            }
            int leftColor = mBinding.leftRb.isChecked() ? ContextCompat.getColor(group.getContext(), R.color.c_white) : ContextCompat.getColor(group.getContext(), R.color.black);
            int rightColor = mBinding.rightRb.isChecked() ? ContextCompat.getColor(group.getContext(), R.color.c_white) : ContextCompat.getColor(group.getContext(), R.color.black);
            mBinding.leftRb.setTextColor(leftColor);
            mBinding.rightRb.setTextColor(rightColor);
        });
        // The listener is attached before these setChecked calls, so preselecting a pack also runs
        // it and applies the first colors. If mServiceType is neither pack, no button is checked
        // here.
        if (mModel.mServiceType == SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A) {
            mBinding.leftRb.setChecked(true);
            mBinding.rightRb.setChecked(false);
        } else if (mModel.mServiceType == SERVICE_TYPE.MOTION_CALL_MONTH_PACK_B) {
            mBinding.leftRb.setChecked(false);
            mBinding.rightRb.setChecked(true);
        }
        // Each label joins the formatted price and the package info derived from totalCount into
        // one SpannableString; both prices must be non-null, or reading totalCount throws.
        String leftPrice = PayUtils.getFormativePrice(mModel.mLeftServicePrice, this);
        String rightPrice = PayUtils.getFormativePrice(mModel.mRightServicePrice, this);
        String leftPackageInfo = MotionCallUtils.getFormatedPackageInfo(this, mModel.mLeftServicePrice.totalCount);
        String rightPackageInfo = MotionCallUtils.getFormatedPackageInfo(this, mModel.mRightServicePrice.totalCount);
        SpannableString leftSpanTxt = PayUtils.getSpannablePrice(leftPrice, leftPackageInfo);
        SpannableString rightSpanTxt = PayUtils.getSpannablePrice(rightPrice, rightPackageInfo);
        mBinding.leftRb.setText(leftSpanTxt);
        mBinding.rightRb.setText(rightSpanTxt);
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver stateSaver) {
        super.onSaveInstanceState(stateSaver);
        // Saving the current choice means a recreated activity restores the pack the user last
        // picked rather than the one it was started with.
        stateSaver.serviceType(mModel.mServiceType).servicePrices(mModel.getPriceList());
    }

    @Deprecated
    public static void start(final BaseActivity activity, final NVLocalDeviceNode deviceNode, SERVICE_TYPE serviceType, List<ServicePrice> pricelist, NVLocalWebGetMotionCallServiceResponse serviceStatus) {
        // Delegates using the node's serial number; the node object itself is not passed on.
        start(activity, deviceNode.getSerialNumber(), serviceType, pricelist, serviceStatus);
    }

    public static void start(final BaseActivity activity, final String serialNum, SERVICE_TYPE serviceType, List<ServicePrice> pricelist, NVLocalWebGetMotionCallServiceResponse serviceStatus) {
        // Request code 1 lets the caller match the RESULT_OK that the presenter sets after a
        // successful change.
        new IntentBuilder(activity, ChangeMotionCallPlanActivity.class)
                .serialNum(serialNum)
                .serviceType(serviceType)
                .servicePrices(pricelist)
                .motionCallServiceStatus(serviceStatus)
                .startActivityForResult(activity, 1);
    }

}
