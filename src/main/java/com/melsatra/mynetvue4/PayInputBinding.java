/*
 * Binds the add-card layout to a PayInputPresenter, which this binding uses only for the help
 * checkbox click. The constructor maps eight views by slot and schedules a full pass. Each pass
 * after a presenter change or a full invalidation wraps the presenter in a reused
 * OnClickListenerImpl and sets it on the checkbox, or clears the listener when there is no
 * presenter. The number, date and CVC fields, the progress bar and the info text are exposed only
 * as view references.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melsatra.mynetvue4.ui.pay.PayInputPresenter;

public class PayInputBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_iv, 2);
        sViewsWithIds.put(R.id.number_et, 3);
        sViewsWithIds.put(R.id.date_et, 4);
        sViewsWithIds.put(R.id.cvc_et, 5);
        sViewsWithIds.put(R.id.add_card_pb, 6);
        sViewsWithIds.put(R.id.info_tv, 7);
    }
    // views
    @NonNull
    public final ProgressBar addCardPb;
    @NonNull
    public final ImageView cardIv;
    @NonNull
    public final EditText cvcEt;
    @NonNull
    public final EditText dateEt;
    @NonNull
    public final CheckBox helpInfo;
    @NonNull
    public final TextView infoTv;
    // variables
    @Nullable
    private PayInputPresenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterShowHelpAndroidViewViewOnClickListener;
    // End Listeners callbacks


    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText numberEt;

    public PayInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, matching the highest index, 7, read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addCardPb = (ProgressBar) bindings[6];
        this.cardIv = (ImageView) bindings[2];
        this.cvcEt = (EditText) bindings[5];
        this.dateEt = (EditText) bindings[4];
        this.helpInfo = (CheckBox) bindings[1];
        this.helpInfo.setTag(null);
        this.infoTv = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberEt = (EditText) bindings[3];
        setRootTag(root);
        // Leaves only the full-rebind bit 0x2, so the first pass sets the checkbox listener from
        // whatever presenter is present at that point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            setPresenter((PayInputPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable PayInputPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 alone is enough to rerun the listener step, because that step's mask 0x3
            // covers both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public PayInputPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and resets the flags under the lock, so a setPresenter during the pass sets a
            // new bit for the next one.
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.pay.PayInputPresenter presenter = mPresenter;
        android.view.View.OnClickListener presenterShowHelpAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The listener object is created once and then reused, with setValue swapping in
                // the current presenter. For example, setting presenter P and then Q leaves a
                // single OnClickListenerImpl whose value is Q.
                if (presenter != null) {
                    // read presenter::showHelp
                presenterShowHelpAndroidViewViewOnClickListener = (((mPresenterShowHelpAndroidViewViewOnClickListener == null) ? (mPresenterShowHelpAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterShowHelpAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no presenter the local stays null, so this call removes any earlier listener
            // from the checkbox.
            this.helpInfo.setOnClickListener(presenterShowHelpAndroidViewViewOnClickListener);
        }
    }
    // Listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PayInputPresenter value;
        public OnClickListenerImpl setValue(PayInputPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener and so clear the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener sits on the checkbox only while a presenter is set, because a null
            // presenter leaves the checkbox with no listener.
            this.value.showHelp(arg0); 
        }
    }
    // Binding static utilities
     public static PayInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
     }
    public static PayInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.activity_add_card, null, false), bindingComponent);
    }
     public static PayInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
         return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
     }
    public static PayInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PayInputBinding>inflate(inflater, R.layout.activity_add_card, root, attachToRoot, bindingComponent);
    }
     public static PayInputBinding bind(@NonNull View view) {
         return bind(view, DataBindingUtil.getDefaultComponent());
     }
    public static PayInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the add-card layout's root has this tag; any other view throws a RuntimeException
        // that includes the tag found.
        if (!"layout/activity_add_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayInputBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
