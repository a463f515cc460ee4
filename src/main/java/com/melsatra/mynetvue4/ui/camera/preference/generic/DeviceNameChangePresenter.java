/*
 * Rename presenter for DeviceNameChangeActivity. On back it copies the field text into the model
 * and sends a rename through the base class only if the name changed. After success it writes the
 * new name into the shared node and notifies observers before closing.
 */
package com.melsatra.mynetvue4.ui.camera.preference.generic;

import android.view.View;

import com.melsatra.client.api.DeviceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceNameChangePresenter extends BaseNameChangePresenter {
    private static Logger LOG = LoggerFactory.getLogger(DeviceNameChangePresenter.class);
    private DeviceNameChangeModel mModel;
    /**
     * This field has the concrete activity type so that mBinding can be reached; the base class
     * keeps its own copy as a BaseActivity.
     */
    DeviceNameChangeActivity changeActivity;

    public DeviceNameChangePresenter(DeviceNameChangeActivity changeActivity, DeviceManager deviceSettingManager, DeviceNameChangeModel model) {
        super(changeActivity, deviceSettingManager);
        this.changeActivity = changeActivity;
        this.mModel = model;
    }

    public void onBackBtnClick(View view) {
        // The model is updated from the field first, so the change check and the request both use
        // the text currently shown.
        mModel.mNewName.set(changeActivity.mBinding.completeNameEt.getText().toString());
        if(mModel.isDevceNameChange()) {
            sendRenameRequest();
        } else {
            changeActivity.finish();
        }
    }
    @Override
    public void updateNameScuess(){
        // With no node there is nothing to update, so the screen just closes.
        if(mModel.mNode == null || mModel.mNode.get() == null){
            changeActivity.finish();
        }else{
            mModel.mNode.get().notifyChanged();
            // The node's name is replaced only after the server accepted it, and
            // mNode.notifyChange then lets bound views refresh.
            mModel.mNode.get().deviceName = mModel.mNewName.get();
            mModel.mNode.notifyChange();
            changeActivity.finish();
        }
    }

    public void sendRenameRequest() {
        // The endpoint and id come from the node. The base overload still validates the name
        // before sending.
        sendRenameRequest(mModel.mNode.get().webEndpoint, mModel.mNode.get().deviceID, mModel.mNewName.get());
    }
}
