/*
 * Base activity for the add-device screens: it creates the data-binding content view lazily from
 * the subclass's layout id and receives the shared AddDeviceInfo through DeviceBindingComponent
 * injection. In onCreate, if checkInfoOnCreate stays true and no info was injected, the user is
 * sent back to the home screen. Cancel either leaves the flow at once or asks first, depending on
 * needCancelTips.
 */
package com.melsatra.mynetvue4.ui.adddev2.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseDeviceBindingActivity;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceConstant;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import javax.inject.Inject;

public abstract class NvDeviceBindingActivityTplV2 extends BaseDeviceBindingActivity {

    protected  abstract  @LayoutRes
    int getLayoutResourceId();
    private ViewDataBinding mBinding;
    @Inject
    protected AddDeviceInfo info;
    /**
     * Defaults to true, so cancel shows the confirmation dialog unless a screen turns it off.
     */
    boolean needCancelTips = true;

    /**
     * The first call sets the content view and caches the binding, and later calls return the same
     * one. The cast is unchecked, so the caller's T must match the layout's binding class or a
     * ClassCastException occurs at the assignment.
     */
    protected <T extends ViewDataBinding> T getBinding(){
        if(mBinding == null) mBinding = ActivityUtils.setContentViewWithBinding(this, getLayoutResourceId());
        return (T) mBinding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = getBinding();
        // Subclass onCreate code still runs after this return, so subclasses cannot assume info is
        // non-null.
        if(checkInfoOnCreate() && info == null) {
            closeAll();
            return;
        }
    }

    public void setNeedCancelTips(boolean needCancelTips) {
        this.needCancelTips = needCancelTips;
    }

    public void onBackClick(View view) {
        this.finish();
    }

    public void onCancelClick(View view) {
        if (needCancelTips) showCancelDialog();
        else closeAll();
    }

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent deviceBindingComponent, ExtrasParser extrasParser) throws Exception {
        deviceBindingComponent.inject(this);
    }

    /**
     * Leaves the flow by starting HomeActivity through its startClearTop helper.
     */
    public void closeAll(){
        HomeActivity.startClearTop(this);
    }

    public void showCancelDialog() {
        DialogUtils.showDialogFragment(this,
                NVDialogFragment.newInstanceWithStyleAndLayout(this, R.string.add_dev_v2_cancel_title,
                        R.string.add_dev_v2_cancel_tips, R.style.AddDeviceDialogStyle, R.layout.add_device_image_diaglog_view)
                        .setPositiveBtn(R.string.form_confirm, R.color.nvGreen, ()-> closeAll())
                        .setNegativeBtn(R.string.dialog_cancel, null)
        );
    }

    /**
     * Subclasses return false when they can run without injected info.
     */
    protected boolean checkInfoOnCreate(){return true;}

    /** Opens the help page at url; title is shown as the help page's back title. */
    public void startHelp(String url, String title) {
        Router.with("/addDevice/problem")
                .withString(AddDeviceConstant.DEVICE_PROBLEM_URL, url)
                .withString(AddDeviceConstant.PRE_TITLE, title)
                .navigation();
    }

}
