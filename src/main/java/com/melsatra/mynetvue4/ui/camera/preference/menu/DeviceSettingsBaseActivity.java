/*
 * Abstract base for device settings screens. onCreate first checks the injected device node. It
 * then inflates a data-binding layout, parses the saved state and intent, and has the subclass
 * build the model and presenter. Both are bound into the layout before control passes to the
 * subclass's four-argument onCreate hook. Later lifecycle callbacks go to the presenter: resume
 * runs the connection check, back press is delegated, and destroy releases it. The online flag
 * moves from the parser into the model and back into the saved state.
 */
package com.melsatra.mynetvue4.ui.camera.preference.menu;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.di.base.BaseDeviceSettingActivity;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

/**
 * A is the concrete activity type, so the presenter receives it without a cast; P must be built
 * for the same A, M and B.
 */
public abstract class DeviceSettingsBaseActivity<
        A extends DeviceSettingsBaseActivity,
        M extends DeviceSettingsBaseModel,
        B extends ViewDataBinding,
        P extends DeviceSettingsBasePresenter<A, M, B>> extends BaseDeviceSettingActivity {

    private M model;
    private P presenter;
    private B binding;

    protected B getBinding() {
        return binding;
    }

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here leaves binding, model and presenter null, which is why onResume,
        // onBackPressedSupport and onDestroy test presenter before using it.
        if (deviceNode == null) {
            LOG.error("DevSetBaseAty: node_injected= null !!!");
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }

        binding = ActivityUtils.setContentViewWithBinding(this, getBindingLayout());
        // Parser creation failures are swallowed, so subclasses must accept a null parser in
        // newModel, newPresenter and the onCreate hook.
        ExtrasParser parser = null;
        try {
            parser = new ExtrasParser(savedInstanceState, getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        model = newModel(parser, deviceNode, mediaParams);
        // The online flag is copied only when both parser and model exist; otherwise it keeps
        // whatever default the model has.
        if (parser == null || model == null) {
            LOG.error("DevSetBaseAty: parse model field failed !!! model={}, parser={}",
                    model, parser);
        } else {
            model.isOnline = parser.online();
        }
        // The presenter is created after the model so it receives the model with its online flag
        // already set.
        presenter = newPresenter(parser, (A) this, model, binding, deviceManager);
        // data binding variable ids for the model and the presenter
        binding.setVariable(21, model);
        binding.setVariable(25, presenter);

        // Runs last, so the subclass sees a bound layout and a fully wired model and presenter.
        onCreate(parser, model, presenter, binding);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.checkConnection();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver saver) {
        super.onSaveInstanceState(saver);
        // Writes the online flag to the saved state only when onCreate got far enough to build a
        // model.
        if (model != null) {
            saver.online(model.isOnline);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Without a presenter the default back behaviour applies; otherwise the presenter decides
        // how to finish.
        if (presenter == null) {
            super.onBackPressedSupport();
        } else {
            presenter.doFinishOnBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    @LayoutRes
    protected abstract int getBindingLayout();
    protected abstract P newPresenter(ExtrasParser parser, A aty, M model, B binding, DeviceManager mgr);
    protected abstract M    newModel    (ExtrasParser parser, NVLocalDeviceNode node, MediaPlayerParam playerParams);
    protected abstract void onCreate(ExtrasParser parser, M model, P presenter, B binding);
}
