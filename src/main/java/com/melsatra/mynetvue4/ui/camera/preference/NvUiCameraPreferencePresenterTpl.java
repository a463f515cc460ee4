/*
 * Presenter that reads and writes one camera preference of type P for the model's device through
 * NvCameraPreferenceService. It does the work on the io thread with a progress dialog and handles
 * the result on the main thread. A successful read sets mHasGotSetting, which gates writes and
 * back-press saving. Subclasses supply the new value to write and the changed check; the presenter
 * passes itself to the service as the preference callback.
 */
package com.melsatra.mynetvue4.ui.camera.preference;

import android.content.res.Configuration;
import android.widget.Toast;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.preference.INvPreference;
import com.melsatra.client.service.camera.preference.NvCameraPreferenceService;
import com.melsatra.client.service.camera.preference.NvCameraPreferenceServiceParams;
import com.melsatra.client.service.preference.INvPreferenceServiceCallback;
import com.melsatra.client.service.preference.INvPreferenceStream;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class NvUiCameraPreferencePresenterTpl<P extends INvPreference> implements INvPreferenceServiceCallback<P>
{
    /**
     * Tagged with the runtime subclass's simple name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass().getSimpleName());
    protected NvUiCameraPreferenceActivityTpl<P> mContext;
    protected NvUiCameraPreferenceModelTpl<P> mModel;
    private AccountManager mAccountManager;
    /**
     * One dialog slot serves both reads and writes; each request dismisses whatever it holds
     * before showing a new one.
     */
    private NVDialogFragment mProgressDialog;
    private Subscription mGetSettingSubscription;
    private Subscription mSetSettingSubscription;
    /**
     * Set to true only by a successful read and never cleared.
     */
    private boolean mHasGotSetting = false;

    public NvUiCameraPreferencePresenterTpl(NvUiCameraPreferenceActivityTpl<P> context, NvUiCameraPreferenceModelTpl<P> model, AccountManager accountManager)
    {
        mContext = context;
        mModel = model;
        mAccountManager = accountManager;
    }

    protected NvUiCameraPreferenceActivityTpl<P> getContext()
    {
        return mContext;
    }

    @SuppressWarnings("unchecked")
    public boolean getPreference()
    {
        // Returns false without starting anything; true means a request was started, not that it
        // finished.
        if (mAccountManager == null) {
            return false;
        }

        DialogUtils.dismissDialog(mContext, mProgressDialog);
        // Cancels an earlier read still in flight, so only one read is active.
        RxJavaUtils.unsubscribe(mGetSettingSubscription);
        mGetSettingSubscription = Observable.fromCallable(() -> {
                // Subclass hook that runs on the io thread before the read; an NVAPIException it
                // throws goes to the error handler.
                requestBeforeGetPreference(mAccountManager);
                // get camera preference in io thread
                Type type = ((ParameterizedType) mModel.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                NvCameraPreferenceServiceParams serviceParams = new NvCameraPreferenceServiceParams(mModel.mDevNode);
                NvCameraPreferenceService<P> service = new NvCameraPreferenceService<>(serviceParams);
                // The stream is chosen by the same generic-superclass lookup the activity uses;
                // this presenter is the callback.
                return service.readPreferenceAsync(NvCameraPreferenceService.getPreferenceStream((Class<P>) type), this);
                }
        )
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> {
            // Sits below subscribeOn, so it runs on the subscribing thread, not the io thread.
            mProgressDialog = NVDialogFragment.newProgressDialog(mContext);
            DialogUtils.showDialogFragment(mContext, mProgressDialog, "getFunction");
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                preference -> {
                    DialogUtils.dismissDialog(mContext, mProgressDialog);
                    // The emitted value is ignored; only the flag that enables writes is set.
                    mHasGotSetting = true;
                },
                e -> {
                    DialogUtils.dismissDialog(mContext, mProgressDialog);
                    ExceptionUtils.handleException(mContext, e);
                }
        );
        return true;
    }

    /**
     * Default does nothing; override to make an account request before each read.
     */
    protected void requestBeforeGetPreference(AccountManager accountManager) throws NVAPIException
    {
        // do nothing here !!!
    }

    public void setPreference()
    {
        // Saving from here finishes the screen after a successful write.
        setPreference(true);
    }

    @SuppressWarnings("unchecked")
    public void setPreference(boolean needFinish)
    {
        // Refuses to write before a successful read, so a preference that was never loaded is not
        // sent.
        if (! mHasGotSetting){
            Toast.makeText(mContext, "not get setting yet !!!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mModel == null || mModel.getPreference() == null) {
            return;
        }

        DialogUtils.dismissDialog(mContext, mProgressDialog);
        RxJavaUtils.unsubscribe(mSetSettingSubscription);
        mSetSettingSubscription = Observable.fromCallable(() -> {
               // set camera preference on io thread
               Type type = ((ParameterizedType) mModel.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
               NvCameraPreferenceServiceParams serviceParams = new NvCameraPreferenceServiceParams(mModel.mDevNode);
               NvCameraPreferenceService<P> service = new NvCameraPreferenceService<>(serviceParams);
               INvPreferenceStream<NvCameraPreferenceServiceParams, P> preferenceStream = NvCameraPreferenceService.getPreferenceStream((Class<P>) type);
               // getNewPreference derives the value from the model's current preference; a
               // CloneNotSupportedException or NVAPIException it throws ends in the error handler.
               return service.writePreferenceAsync(getNewPreference(mModel.getPreference()), preferenceStream, this);
            }
        )
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> {
            mProgressDialog = NVDialogFragment.newProgressDialog(mContext);
            DialogUtils.showDialogFragment(mContext, mProgressDialog, "setFunctionSetting");
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                preference -> {
                    DialogUtils.dismissDialog(mContext, mProgressDialog);
                    // Finishes only after a successful write; on error the screen stays open.
                    if (needFinish) {
                        mContext.finish();
                    }
                },
                e -> {
                    DialogUtils.dismissDialog(mContext, mProgressDialog);
                    ExceptionUtils.handleException(mContext, e, false);
                }
        );
    }

    protected abstract P getNewPreference(P oldPreference) throws NVAPIException, CloneNotSupportedException;

    protected boolean hasGotSetting()
    {
        return mHasGotSetting;
    }

    public boolean onBackPressed(boolean needAlert)
    {
        // When the value changed after a read, this saves with finish and returns false, so the
        // caller must not close the screen itself.
        if (hasGotSetting() && isPreferenceChangedOnBackPressed()) {
            setPreference();
            return false;
        }

        // needAlert true is the on-screen back button, which expects this method to finish; the
        // system back path passes false and finishes through super when true is returned.
        if (needAlert && mContext != null) {
            mContext.finish();
        }
        return true;
    }

    protected abstract boolean isPreferenceChangedOnBackPressed();

    protected void onConfigurationChanged(Configuration newConfig)
    {
        // do nothing here
    }

    public void release()
    {
        // Subscriptions are cancelled here; the dialog is not dismissed.
        RxJavaUtils.unsubscribe(mGetSettingSubscription);
        RxJavaUtils.unsubscribe(mSetSettingSubscription);
    }
}
