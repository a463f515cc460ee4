/*
 * Binds the postern_activity layout to a PosternActivity. It keeps two server radio buttons in
 * step with the activity's mIsOfficial observable and sends six radio-button clicks back to
 * activity methods. The constructor maps the inflated tree into fields, creates six click
 * listeners keyed 1 to 6, and calls invalidateAll to schedule the first pass. setActivity and the
 * observable callback in onFieldChange set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and applies only the parts they
 * mark, while clicks are dispatched by listener id in _internalCallbackOnClick.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.tests.PosternActivity;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.NVTitleBar;

/**
 * Implementing the Listener lets one method receive clicks from all six OnClickListener instances,
 * told apart by the integer id each was built with.
 */
public class PosternActivityBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array built by mapBindings. Slots 9 to 29 are
        // found by id here, while slots 0 to 8 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.nv_android_sdk_version, 10);
        sViewsWithIds.put(R.id.local_dev_visible, 11);
        sViewsWithIds.put(R.id.local_dev_invisible, 12);
        sViewsWithIds.put(R.id.jpush_rg, 13);
        sViewsWithIds.put(R.id.gcm_rg, 14);
        sViewsWithIds.put(R.id.motion_call_rg, 15);
        sViewsWithIds.put(R.id.use_id, 16);
        sViewsWithIds.put(R.id.gcm_status, 17);
        sViewsWithIds.put(R.id.gcm_push_text, 18);
        sViewsWithIds.put(R.id.jpush_status, 19);
        sViewsWithIds.put(R.id.jpush_text, 20);
        sViewsWithIds.put(R.id.logcat_description, 21);
        sViewsWithIds.put(R.id.logcat_level, 22);
        sViewsWithIds.put(R.id.file_log_description, 23);
        sViewsWithIds.put(R.id.file_log_level, 24);
        sViewsWithIds.put(R.id.share_log, 25);
        sViewsWithIds.put(R.id.upload_log, 26);
        sViewsWithIds.put(R.id.log_scan, 27);
        sViewsWithIds.put(R.id.log_scan_today, 28);
        sViewsWithIds.put(R.id.clean_btn, 29);
    }
    // views
    @NonNull
    public final NVStateButton cleanBtn;
    @NonNull
    public final RadioButton disableGcm;
    @NonNull
    public final RadioButton disableJpush;
    @NonNull
    public final RadioButton disableMotionCall;
    @NonNull
    public final RadioButton enableGcm;
    @NonNull
    public final RadioButton enableJpush;
    @NonNull
    public final RadioButton enableMotioncCall;
    @NonNull
    public final TextView fileLogDescription;
    @NonNull
    public final Spinner fileLogLevel;
    @NonNull
    public final TextView gcmPushText;
    @NonNull
    public final RadioGroup gcmRg;
    @NonNull
    public final TextView gcmStatus;
    @NonNull
    public final RadioGroup jpushRg;
    @NonNull
    public final TextView jpushStatus;
    @NonNull
    public final TextView jpushText;
    @NonNull
    public final RadioButton localDevInvisible;
    @NonNull
    public final RadioButton localDevVisible;
    @NonNull
    public final NVStateButton logScan;
    @NonNull
    public final NVStateButton logScanToday;
    @NonNull
    public final TextView logcatDescription;
    @NonNull
    public final Spinner logcatLevel;
    /**
     * The root ScrollView, slot 0; it has no id and is kept only to clear its tag.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final RadioGroup motionCallRg;
    @NonNull
    public final TextView nvAndroidSdkVersion;
    @NonNull
    public final RadioButton officialServer;
    @NonNull
    public final NVStateButton shareLog;
    @NonNull
    public final RadioButton testServer;
    @NonNull
    public final NVTitleBar titleBar;
    @NonNull
    public final NVStateButton uploadLog;
    @NonNull
    public final TextView useId;
    // variables
    @Nullable
    private PosternActivity mActivity;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mDirtyFlags starts as all ones, and invalidateAll at the end narrows it to 0x4 before any
     * bind runs.
     */
    public PosternActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, slot 0, which updateRegistration(0, ...) fills and
        // onFieldChange case 0 handles.
        super(bindingComponent, root, 1);
        // Walks the root and fills a 30-slot array, one slot for each view this class keeps.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.cleanBtn = (NVStateButton) bindings[29];
        this.disableGcm = (RadioButton) bindings[6];
        // Clears the tag that let mapBindings find this view, once the field holds it.
        this.disableGcm.setTag(null);
        this.disableJpush = (RadioButton) bindings[4];
        this.disableJpush.setTag(null);
        this.disableMotionCall = (RadioButton) bindings[8];
        this.disableMotionCall.setTag(null);
        this.enableGcm = (RadioButton) bindings[5];
        this.enableGcm.setTag(null);
        this.enableJpush = (RadioButton) bindings[3];
        this.enableJpush.setTag(null);
        this.enableMotioncCall = (RadioButton) bindings[7];
        this.enableMotioncCall.setTag(null);
        this.fileLogDescription = (TextView) bindings[23];
        this.fileLogLevel = (Spinner) bindings[24];
        this.gcmPushText = (TextView) bindings[18];
        this.gcmRg = (RadioGroup) bindings[14];
        this.gcmStatus = (TextView) bindings[17];
        this.jpushRg = (RadioGroup) bindings[13];
        this.jpushStatus = (TextView) bindings[19];
        this.jpushText = (TextView) bindings[20];
        this.localDevInvisible = (RadioButton) bindings[12];
        this.localDevVisible = (RadioButton) bindings[11];
        this.logScan = (NVStateButton) bindings[27];
        this.logScanToday = (NVStateButton) bindings[28];
        this.logcatDescription = (TextView) bindings[21];
        this.logcatLevel = (Spinner) bindings[22];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.motionCallRg = (RadioGroup) bindings[15];
        this.nvAndroidSdkVersion = (TextView) bindings[10];
        this.officialServer = (RadioButton) bindings[2];
        this.officialServer.setTag(null);
        this.shareLog = (NVStateButton) bindings[25];
        this.testServer = (RadioButton) bindings[1];
        this.testServer.setTag(null);
        this.titleBar = (NVTitleBar) bindings[9];
        this.uploadLog = (NVStateButton) bindings[26];
        this.useId = (TextView) bindings[16];
        // Stores this binding on the root view so it can be fetched again from that view.
        setRootTag(root);
        // listeners
        mCallback79 = new OnClickListener(this, 1);
        // These ids are what _internalCallbackOnClick switches on: 1 and 2 for jpush on and off, 3
        // and 4 for GCM, 5 and 6 for motion call.
        mCallback82 = new OnClickListener(this, 4);
        mCallback83 = new OnClickListener(this, 5);
        mCallback80 = new OnClickListener(this, 2);
        mCallback81 = new OnClickListener(this, 3);
        mCallback84 = new OnClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of ORing it in, which replaces the initial all-ones value. A
                // pass with 0x4 both installs the listeners and re-reads mIsOfficial, because 0x4
                // also falls inside the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            // A null passes the cast; an object of another type throws ClassCastException.
            setActivity((PosternActivity) variable);
        }
        else {
            // Returning false tells the caller that this layout does not declare that variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable PosternActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 0x2 makes the next pass read mIsOfficial from the new activity and move the
            // slot 0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding's own activity property see the change.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Nullable
    public PosternActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the mIsOfficial observable registered in executeBindings.
                return onChangeActivityMIsOfficial((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityMIsOfficial(ObservableBoolean MIsOfficial, int fieldId) {
        switch (fieldId) {
            // ObservableBoolean.set reports a change with field id 0. Any other id is ignored and
            // returns false, so no rebind is scheduled.
            case 0: {
                synchronized(this) {
                        // ORing keeps any bits that are already pending, such as 0x2 from a
                        // setActivity call not yet bound.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a change that arrives during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingActivityMIsOfficialGet = false;
        boolean agetActivityMIsOfficialGet = false;
        android.databinding.ObservableBoolean activityMIsOfficial = null;
        com.melsatra.mynetvue4.ui.tests.PosternActivity activity = mActivity;

        // 0x7 covers all three flags, so any of them can leave the radio state stale. For example,
        // after setActivity alone the flags are 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
                        if (activity != null) {
                            // read activity.mIsOfficial
                            activityMIsOfficial = activity.mIsOfficial;
                        }
                // Runs even when the activity or its field is null, so slot 0 always follows the
                // current activity's observable and not a previous one.
                updateRegistration(0, activityMIsOfficial);


                // With a null activity or a null field the value stays false, so testServer ends
                // up checked and officialServer unchecked.
                if (activityMIsOfficial != null) {
                    // read activity.mIsOfficial.get()
                    androidDatabindingActivityMIsOfficialGet = activityMIsOfficial.get();
                }


                // read !activity.mIsOfficial.get()
                agetActivityMIsOfficialGet = !androidDatabindingActivityMIsOfficialGet;
        }
        // Listeners are set only on the initial pass because they never change; each one reads
        // mActivity at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.disableGcm.setOnClickListener(mCallback82);
            this.disableJpush.setOnClickListener(mCallback80);
            this.disableMotionCall.setOnClickListener(mCallback84);
            this.enableGcm.setOnClickListener(mCallback81);
            this.enableJpush.setOnClickListener(mCallback79);
            this.enableMotioncCall.setOnClickListener(mCallback83);
        }
        // The two buttons always receive opposite values from the same snapshot, so exactly one of
        // them is set checked.
        if ((dirtyFlags & 0x7L) != 0) {
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.officialServer, androidDatabindingActivityMIsOfficialGet);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.testServer, agetActivityMIsOfficialGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.melsatra.mynetvue4.ui.tests.PosternActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // Each case re-reads mActivity and does nothing when it is null, so clicks before
        // setActivity or after setActivity(null) are dropped. An id outside 1 to 6 falls through
        // with no effect.
        switch(sourceId) {
            // Ids 1 and 2 come from enableJpush and disableJpush.
            case 1: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.setJpushEnable(true);
                }
                break;
            }
            case 2: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.setJpushEnable(false);
                }
                break;
            }
            // Ids 3 and 4 come from enableGcm and disableGcm.
            case 3: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.setGCMEnable(true);
                }
                break;
            }
            case 4: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.setGCMEnable(false);
                }
                break;
            }
            // Ids 5 and 6 come from enableMotioncCall and disableMotionCall.
            case 5: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.setMotionCallEnable(true);
                }
                break;
            }
            case 6: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.setMotionCallEnable(false);
                }
                break;
            }
        }
    }

    @NonNull
    public static PosternActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PosternActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding class registered for that
        // layout id, hence the cast.
        return (PosternActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.postern_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PosternActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PosternActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check below applies.
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.postern_activity, null, false), bindingComponent);
    }

    @NonNull
    public static PosternActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PosternActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of postern_activity must carry this exact tag. Any other view, including an
        // untagged one, throws a RuntimeException that reports the tag found.
        if (!"layout/postern_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PosternActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): activity.mIsOfficial
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
        flag mapping end*/
}
