package com.melsatra.mynetvue4.ui.camera.preference;

import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.INvPreference;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.mynetvue4.router.ExtrasParser;

/**
 * A preference screen whose model M holds an editable copy of some fields of P. A read copies the
 * device's fields into the model (a default P's when the read fails), leaving the screen writes them
 * into a clone of the device's P when they differ, and a failed write puts the device's back.
 * Subclasses say how the fields are copied, compared and shown.
 */
public abstract class NvUiCameraEditPreferenceActivityTpl<P extends INvPreference, M extends NvUiCameraPreferenceModelTpl<P>>
        extends NvUiCameraPreferenceActivityTpl<P> {

    /** A P with the device's defaults, shown when the read fails. */
    protected abstract P newPreference();

    /** Copies the fields of pref (the device's) into the model. */
    protected abstract void readFields(P pref);

    /** A clone of old that carries the model's fields. */
    protected abstract P writeFields(P old) throws CloneNotSupportedException;

    /** True when the model's fields differ from pref's. */
    protected abstract boolean fieldsDiffer(P pref);

    /** Shows the model's fields; runs on the UI thread. */
    protected abstract void showFields();

    @SuppressWarnings("unchecked")
    protected M getModel() {
        return (M) mModel;
    }

    @Override
    protected NvUiCameraPreferencePresenterTpl<P> newPresenter(ExtrasParser parser, NvUiCameraPreferenceModelTpl<P> model, AccountManager accountManager) {
        return new Presenter<>(this, model, accountManager);
    }

    /** Shows the model's fields; may be called from any thread. */
    void refreshView() {
        runOnUiThread(this::showFields);
    }

    public void onBackClick(View unused) {
        mPresenter.onBackPressed(true);
    }

    static class Presenter<P extends INvPreference> extends NvUiCameraPreferencePresenterTpl<P> {
        private final NvUiCameraEditPreferenceActivityTpl<P, ?> mActivity;

        Presenter(NvUiCameraEditPreferenceActivityTpl<P, ?> activity, NvUiCameraPreferenceModelTpl<P> model, AccountManager accountManager) {
            super(activity, model, accountManager);
            mActivity = activity;
        }

        @Override
        protected P getNewPreference(P old) throws CloneNotSupportedException {
            return mActivity.writeFields(old);
        }

        @Override
        protected boolean isPreferenceChangedOnBackPressed() {
            return mModel.getPreference() != null && mActivity.fieldsDiffer(mModel.getPreference());
        }

        @Override
        public void onPreferenceReceived(ENvPreferenceServiceResult result, P pref) {
            if (result == ENvPreferenceServiceResult.FAILED || pref == null) {
                pref = mActivity.newPreference();
            }
            final P received = pref;
            mActivity.runOnUiThread(() -> {
                mModel.setPreference(received);
                mActivity.readFields(received);
                mActivity.refreshView();
            });
        }

        @Override
        public void onPreferenceSent(ENvPreferenceServiceResult result, P pref) {
            mActivity.runOnUiThread(() -> {
                if (result == ENvPreferenceServiceResult.SUCCESS) {
                    mModel.setPreference(pref);
                } else if (mModel.getPreference() != null) {
                    mActivity.readFields(mModel.getPreference());
                    mActivity.refreshView();
                }
            });
        }
    }
}
