/*
 * Base activity for camera preference screens, generic over the preference type P. onCreate reads
 * saved state or intent extras, builds the model from them and the injected device node, builds
 * the presenter from that model, then hands the parser to the subclass's onCreate(parser). Each
 * onResume asks the presenter to read the preference and registers a device-node listener that
 * forwards pushed updates; onPause removes it. Back presses, configuration changes and destruction
 * are passed to the presenter.
 */
package com.melsatra.mynetvue4.ui.camera.preference;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.INvPreference;
import com.melsatra.client.packet.rest.local.device.INvLocalDevicePreferenceListener;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class NvUiCameraPreferenceActivityTpl<P extends INvPreference> extends BaseDeviceSettingActivity
{
    /**
     * Created by the subclass factory in onCreate; it may be null, so every later use checks it
     * first.
     */
    protected NvUiCameraPreferenceModelTpl<P> mModel;
    protected NvUiCameraPreferencePresenterTpl<P> mPresenter;

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception
    {
        super.onInstanceStateReadable(parser);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A missing node is only logged, and creation goes on, so the factories receive null.
        if (deviceNode == null) {
            LOG.error("{}: node_injected= null !!!", getClass().getSimpleName());
        }

        // Stays null if reading extras throws; newModel and newPresenter must accept a null
        // parser.
        ExtrasParser parser = null;
        try {
            parser = new ExtrasParser(savedInstanceState, getIntent());
        }
        catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }

        // The model is built before the presenter because the presenter takes it; the subclass's
        // onCreate(parser) runs last, so it sees both.
        mModel = newModel(parser, deviceNode, mediaParams);
        // isOnline is copied only when both exist; otherwise the model keeps its own default.
        if (parser != null && mModel != null) {
            mModel.isOnline = parser.online();
        }
        else {
            LOG.error("{}: parse model field failed !!! model={}, parser={}", getClass().getSimpleName(), mModel, parser);
        }
        mPresenter = newPresenter(parser, mModel, accountManager);

        onCreate(parser);
    }

    protected abstract void onCreate(ExtrasParser parser);

    protected abstract NvUiCameraPreferenceModelTpl<P> newModel(ExtrasParser parser, NVLocalDeviceNode node, MediaPlayerParam params);

    protected abstract NvUiCameraPreferencePresenterTpl<P> newPresenter(ExtrasParser parser, NvUiCameraPreferenceModelTpl<P> model, AccountManager accountManager);

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (mPresenter != null) {
            mPresenter.onConfigurationChanged(newConfig);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResume()
    {
        super.onResume();
        if (mPresenter != null) {
            // Runs on every resume, so coming back from a child screen reads the preference again.
            mPresenter.getPreference();
            if (mModel == null || mModel.mDevNode == null) {
                return;
            }
            // set listener on preference updated
            Type type = ((ParameterizedType) mModel.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // The type comes from the model class's generic superclass, so the model must directly
            // extend NvUiCameraPreferenceModelTpl with a concrete argument; for example,
            // RenvizaXSettingModel yields NvCameraSmartGuardPreference. Otherwise the
            // ParameterizedType cast throws.
            mModel.mDevNode.setPreferenceListener(new INvLocalDevicePreferenceListener((Class<P>) type)
            {
                @Override
                public void onDevicePreferenceUpdated(NVLocalDeviceNode node, INvPreference preference)
                {
                    // An update is forwarded only if it is for this device's serial number, is
                    // non-null and is not equal to the preference already held, so unchanged
                    // pushes are dropped.
                    if ( mModel.getSerialNumber().equals(node.serialNumber) && preference != null && !mModel.getPreference().equals(preference) ) {
                        ((NvUiCameraPreferencePresenterTpl) mPresenter).onPreferenceReceived(ENvPreferenceServiceResult.SUCCESS, preference);
                    }
                }
            });
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (mModel != null && mModel.mDevNode != null) {
            // Pairs with onResume, so no updates are delivered while the screen is in the
            // background.
            mModel.mDevNode.setPreferenceListener(null);
        }
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver stateSaver)
    {
        super.onSaveInstanceState(stateSaver);
        if (mModel != null) {
            // Only the online flag is saved; on recreation, parser.online() feeds it back in
            // onCreate.
            stateSaver.online(mModel.isOnline);
        }
    }

    @Override
    public void onBackPressedSupport()
    {
        // Back goes ahead when there is no presenter, no preference has been read yet, or the
        // presenter returns true; a false return means a save was started, and its success
        // finishes the activity.
        if (mPresenter == null || ! mPresenter.hasGotSetting() || mPresenter.onBackPressed(false) ) {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mPresenter != null) {
            // Cancels any read or write still pending.
            mPresenter.release();
        }
    }
}
