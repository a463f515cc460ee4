/*
 * Screen for editing a device name. onCreate builds the binding, falls back to the serial number
 * when the node has no name, and wires the model and presenter into the layout. It then fills a
 * tag list with common names and an autocomplete field with recommended names. Tapping a tag or
 * the clear button writes into the field. Back is handed to the presenter, which either sends a
 * rename or just closes. The autocomplete threshold is raised to 1000 whenever text is set in
 * code, so no suggestion dropdown pops up. A click on the field lowers it to 1 so suggestions
 * appear while typing.
 */
package com.melsatra.mynetvue4.ui.camera.preference.generic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityChangeDeviceNameBinding;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.tagvue.Tag;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeviceNameChangeActivity extends BaseDeviceSettingActivity {
    private DeviceNameChangePresenter mPresenter;
    private DeviceNameChangeModel mModel;
    public ActivityChangeDeviceNameBinding mBinding;
    /**
     * Injected in onDeviceSettingComponentBuilt. It is the data the model's common and recommended
     * name lists are built from.
     */
    @Inject
    NvDataSet dataSet;
    private final List<Tag> mTags = new ArrayList<>();

    @Override
    public void onInstanceStateReadable(ExtrasParser ext) throws Exception {
        super.onInstanceStateReadable(ext);
    }

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent comp, ExtrasParser ext) throws Exception {
        comp.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
    }

    private void initBinding() {
        mBinding = (ActivityChangeDeviceNameBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_change_device_name);
        // If the node has no name, its serial number is used so the model and field start with a
        // non-null name.
        if (deviceNode.deviceName == null) {
            deviceNode.deviceName = deviceNode.getSerialNumber();
        }
        mModel = new DeviceNameChangeModel(deviceNode);
        mBinding.setModel(mModel);
        mPresenter = new DeviceNameChangePresenter(this, deviceManager, mModel);
        mBinding.setPresenter(mPresenter);
        initView(mBinding);

        // A threshold of 1000 keeps suggestions hidden until the user clicks the field.
        mBinding.completeNameEt.setThreshold(1000);
        // A click lowers the threshold so that one typed character shows matching recommendations.
        mBinding.completeNameEt.setOnClickListener((view)-> mBinding.completeNameEt.setThreshold(1));
    }

    private void setUpData(){
        // Tags are numbered by position (0, 1, 2 …), and every tag starts checked.
        int i = 0 ;
        for(String preferredName : mModel.getCommonName(getBaseContext(), dataSet)){
            Tag tag = new Tag();
            tag.setId(i);
            tag.setChecked(true);
            tag.setTitle(preferredName);
            mTags.add(tag);
            i++;
        }
    }

    /**
     * Hides the clicked clear icon and empties the name field.
     */
    public void cleanTextClik(View view){
        view.setVisibility(View.GONE);
        setCompleteText("");
    }

    public void setCompleteText(String completeText){
        mBinding.completeNameEt.setText(completeText);
        // Raising the threshold again stops text set in code from opening the dropdown; the next
        // click lowers it.
        mBinding.completeNameEt.setThreshold(1000);
    }

    @Override
    public void onBackPressedSupport() {
        // If back arrives before initBinding created the presenter, the default back behaviour
        // runs instead.
        if(mPresenter != null) {
            mPresenter.onBackBtnClick(null);
        } else {
            super.onBackPressedSupport();
        }
    }

    private void initView(ActivityChangeDeviceNameBinding binding){
        // mTags must be filled before it is given to the tag view, and setUpData appends to the
        // list on each call.
        setUpData();
        binding.tagview.setTags(mTags);

        //预设名称
        String[] recommendedList = mModel.getRecommendedList(getBaseContext(), dataSet);
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, recommendedList);
        binding.completeNameEt.setAdapter(arrayAdapter);

        // Picking a tag copies its title into the field and hides the delete icon.
        binding.tagview.setOnTagClickListener((view1, tag) -> {
            setCompleteText("" + tag.getTitle());
            binding.deleteTextIm.setVisibility(View.GONE);
        });
    }

    /**
     * Starts this screen for the device with the given serial number.
     */
    public static void start(Context context, String serialNum) {
        new IntentBuilder(context, DeviceNameChangeActivity.class)
                .serialNum(serialNum)
                .start(context);
    }
}
