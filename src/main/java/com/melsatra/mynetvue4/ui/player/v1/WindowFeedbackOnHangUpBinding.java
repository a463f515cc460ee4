/*
 * Binds the hang-up feedback window to a HangUpFeedbackPresenter. The cancel, leave-a-message and
 * hang-up-now buttons share one callback that switches on source id and calls presenter.cancel,
 * feedback or hangup. The presenter's selectMessage ObservableBoolean decides whether
 * messageLayout or recyclerView is visible. executeBindings registers that boolean in observer
 * slot 0. When the boolean changes, onFieldChange sets a dirty bit so the next pass reads it again
 * and swaps the two visibilities. Instances come from the static inflate and bind methods after a
 * tag check on the root view.
 */
package com.melsatra.mynetvue4.ui.player.v1;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.camera.player.v1.HangUpFeedbackPresenter;
import com.melsatra.mynetvue4.view.NVStateButton;

public class WindowFeedbackOnHangUpBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The bits mean 0x1 selectMessage changed, 0x2 presenter replaced and 0x4 full rebind. The
     * constructor's invalidateAll replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final NVStateButton btnCancel;
    @NonNull
    public final NVStateButton btnHangUpNow;
    @NonNull
    public final NVStateButton btnLeaveAMessage;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private HangUpFeedbackPresenter mPresenter;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout messageLayout;
    @Nullable
    private final View.OnClickListener feedbackListener;
    @Nullable
    private final View.OnClickListener cancelListener;
    @Nullable
    private final View.OnClickListener hangUpListener;

    public WindowFeedbackOnHangUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observer slot, which executeBindings uses for
        // presenter.selectMessage.
        super(bindingComponent, root, 1);
        // The six slots are 0 root RelativeLayout, 1 btnCancel, 2 messageLayout, 3
        // btnLeaveAMessage, 4 btnHangUpNow and 5 recyclerView.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnCancel = (NVStateButton) bindings[1];
        this.btnCancel.setTag(null);
        this.btnHangUpNow = (NVStateButton) bindings[4];
        this.btnHangUpNow.setTag(null);
        this.btnLeaveAMessage = (NVStateButton) bindings[3];
        this.btnLeaveAMessage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageLayout = (LinearLayout) bindings[2];
        this.messageLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        this.hangUpListener = new OnClickListener(this, 3);
        this.feedbackListener = new OnClickListener(this, 2);
        this.cancelListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the first pass also reads selectMessage and
                // sets both visibilities, not just the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((HangUpFeedbackPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable HangUpFeedbackPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Setting 0x2 makes the next pass read selectMessage from the new presenter and move
            // the slot 0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public HangUpFeedbackPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, made in executeBindings for presenter.selectMessage.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterSelectMessage((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterSelectMessage(ObservableBoolean PresenterSelectMessage, int fieldId) {
        switch (fieldId) {
            // Only a notification with field id 0 marks the binding dirty; any other id returns
            // false and triggers no rebind.
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int presenterSelectMessageViewVISIBLEViewGONE = 0;
        HangUpFeedbackPresenter presenter = mPresenter;
        ObservableBoolean presenterSelectMessage = null;
        int presenterSelectMessageViewGONEViewVISIBLE = 0;
        boolean presenterSelectMessageGet = false;

        // 0x7 matches any of selectMessage changed, presenter replaced or full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            if (presenter != null) {
                // read presenter.selectMessage
                presenterSelectMessage = presenter.selectMessage;
            }
            // Points slot 0 at the current selectMessage. With a null presenter this passes null,
            // so nothing is observed and the flag stays false.
            updateRegistration(0, presenterSelectMessage);


            if (presenterSelectMessage != null) {
                // read presenter.selectMessage.get()
                presenterSelectMessageGet = presenterSelectMessage.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(presenterSelectMessageGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // read presenter.selectMessage.get() ? View.GONE : View.VISIBLE
            presenterSelectMessageViewVISIBLEViewGONE = ((presenterSelectMessageGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read presenter.selectMessage.get() ? View.VISIBLE : View.GONE
            presenterSelectMessageViewGONEViewVISIBLE = ((presenterSelectMessageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on the 0x4 full-rebind pass, not on every presenter or
            // flag change.
            this.btnCancel.setOnClickListener(cancelListener);
            this.btnHangUpNow.setOnClickListener(hangUpListener);
            this.btnLeaveAMessage.setOnClickListener(feedbackListener);
        }
        // For example, selectMessage true hides messageLayout and shows recyclerView. False, or a
        // null presenter, shows messageLayout and hides recyclerView.
        if ((dirtyFlags & 0x7L) != 0) {
            this.messageLayout.setVisibility(presenterSelectMessageViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(presenterSelectMessageViewGONEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mPresenter at click time and does nothing when it is null, so clicks
        // before setPresenter are ignored.
        switch(sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                HangUpFeedbackPresenter presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.cancel();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull_1 = false;
                // presenter
                HangUpFeedbackPresenter presenter_1 = mPresenter;


                presenterJavaLangObjectNull_1 = (presenter_1) != (null);
                if (presenterJavaLangObjectNull_1) {


                    presenter_1.feedback();
                }
                break;
            }
            case 3: {
                // presenter != null
                boolean presenterJavaLangObjectNull_2 = false;
                // presenter
                HangUpFeedbackPresenter presenter_2 = mPresenter;


                presenterJavaLangObjectNull_2 = (presenter_2) != (null);
                if (presenterJavaLangObjectNull_2) {


                    presenter_2.hangup();
                }
                break;
            }
        }
    }
    @NonNull
    public static WindowFeedbackOnHangUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WindowFeedbackOnHangUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.window_feedback_on_hangup, null, false), bindingComponent);
    }
    @NonNull
    public static WindowFeedbackOnHangUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WindowFeedbackOnHangUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WindowFeedbackOnHangUpBinding>inflate(inflater, R.layout.window_feedback_on_hangup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WindowFeedbackOnHangUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WindowFeedbackOnHangUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for window_feedback_on_hangup; any other tag, or none, throws
        // RuntimeException.
        if (!"layout/window_feedback_on_hangup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WindowFeedbackOnHangUpBinding(bindingComponent, view);
    }
}
