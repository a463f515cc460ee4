/*
 * Binds a list row to an NVItemModel by copying the model's four observable strings into the left
 * text, left tips, red-point and right text views. setModel marks the model dirty, and each
 * observed field reports its own changes through its own slot in onFieldChange. executeBindings
 * takes the dirty bits and, for each string whose bit or the model bit is set, re-registers that
 * field, reads its value and sets the matching TextView. Checkboxes and icons are only exposed as
 * fields and get no values from the model.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.item.NVItemModel;

public class NVItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.CheckBox leftCb;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.TextView leftText;
    @NonNull
    public final android.widget.TextView leftTips;
    @NonNull
    public final android.widget.TextView redPoint;
    @NonNull
    public final android.widget.CheckBox rightCb;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final android.widget.TextView rightText;
    // variables
    @Nullable
    private NVItemModel mModel;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 are the red-point, left-text, left-tips and right-text fields in
     * that order. Bit 0x10 is the model and 0x20 a full rebind. Starting at -1 sets every bit
     * before the first pass.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Views without binding expressions are found by resource id at indices 5 to 8. Tagged
        // views with expressions take indices 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_cb, 5);
        sViewsWithIds.put(R.id.left_icon, 6);
        sViewsWithIds.put(R.id.right_cb, 7);
        sViewsWithIds.put(R.id.right_icon, 8);
    }

    public NVItemBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable slots, 0 to 3, one per ObservableField the row reads from the model.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.leftCb = (android.widget.CheckBox) bindings[5];
        // Views found by id carry no binding tag, so unlike the tagged views they get no
        // setTag(null).
        this.leftIcon = (android.widget.ImageView) bindings[6];
        this.leftText = (android.widget.TextView) bindings[1];
        this.leftText.setTag(null);
        this.leftTips = (android.widget.TextView) bindings[2];
        this.leftTips.setTag(null);
        this.redPoint = (android.widget.TextView) bindings[4];
        this.redPoint.setTag(null);
        this.rightCb = (android.widget.CheckBox) bindings[7];
        this.rightIcon = (android.widget.ImageView) bindings[8];
        this.rightText = (android.widget.TextView) bindings[3];
        this.rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, but it sits in every field mask, so one pass re-reads and
                // re-registers all four strings.
                mDirtyFlags = 0x20L;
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
        if (BR.model == variableId) {
            setModel((NVItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable NVItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is in each field mask, so a new model refreshes all four texts and moves
            // all four listeners onto the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public NVItemModel getModel() {
        return mModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; an unknown slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelNvRedPointNum((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelNvLeftText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelNvLeftTips((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelNvRightText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelNvRedPointNum(ObservableField<String> ModelNvRedPointNum, int fieldId) {
        // Each per-field handler reacts only to fieldId 0 and sets just its own bit, so a change
        // to one string redraws only its own TextView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNvLeftText(ObservableField<String> ModelNvLeftText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNvLeftTips(ObservableField<String> ModelNvLeftTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNvRightText(ObservableField<String> ModelNvRightText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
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
        java.lang.String modelNvRedPointNumJavaLangObjectNull = null;
        com.melsatra.mynetvue4.view.item.NVItemModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelNvRedPointNum = null;
        java.lang.String modelNvLeftTextJavaLangObjectNull = null;
        android.databinding.ObservableField<java.lang.String> modelNvLeftText = null;
        java.lang.String modelNvLeftTipsJavaLangObjectNull = null;
        android.databinding.ObservableField<java.lang.String> modelNvLeftTips = null;
        java.lang.String modelNvRightTextJavaLangObjectNull = null;
        android.databinding.ObservableField<java.lang.String> modelNvRightText = null;

        // 0x3f is every bit, so any pending change enters this block. The inner masks then pick
        // which fields to read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is red-point, model or full rebind. For example, a change to nvLeftText alone
            // sets only 0x2, which skips this block and runs only the 0x32 one.
            if ((dirtyFlags & 0x31L) != 0) {

                        if (model != null) {
                            // read model.nvRedPointNum
                            modelNvRedPointNum = model.nvRedPointNum;
                        }
                        // Registration happens even when the model is null, so the field read here
                        // is the one watched in slot 0 from now on.
                        updateRegistration(0, modelNvRedPointNum);


                        // A null model or null field leaves the text null, and setText then gets
                        // null for this view.
                        if (modelNvRedPointNum != null) {
                            // read model.nvRedPointNum.get()
                            modelNvRedPointNumJavaLangObjectNull = modelNvRedPointNum.get();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                        if (model != null) {
                            // read model.nvLeftText
                            modelNvLeftText = model.nvLeftText;
                        }
                        updateRegistration(1, modelNvLeftText);


                        if (modelNvLeftText != null) {
                            // read model.nvLeftText.get()
                            modelNvLeftTextJavaLangObjectNull = modelNvLeftText.get();
                        }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        if (model != null) {
                            // read model.nvLeftTips
                            modelNvLeftTips = model.nvLeftTips;
                        }
                        updateRegistration(2, modelNvLeftTips);


                        if (modelNvLeftTips != null) {
                            // read model.nvLeftTips.get()
                            modelNvLeftTipsJavaLangObjectNull = modelNvLeftTips.get();
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                        if (model != null) {
                            // read model.nvRightText
                            modelNvRightText = model.nvRightText;
                        }
                        updateRegistration(3, modelNvRightText);


                        if (modelNvRightText != null) {
                            // read model.nvRightText.get()
                            modelNvRightTextJavaLangObjectNull = modelNvRightText.get();
                        }
            }
        }
        // Views are written only when their own mask matched, so views that did not change keep
        // their current text.
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, modelNvLeftTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftTips, modelNvLeftTipsJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.redPoint, modelNvRedPointNumJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, modelNvRightTextJavaLangObjectNull);
        }
    }
    @NonNull
    public static NVItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NVItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind so the layout tag is checked.
        return bind(inflater.inflate(R.layout.nv_item_view, null, false), bindingComponent);
    }
    @NonNull
    public static NVItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NVItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NVItemBinding>inflate(inflater, R.layout.nv_item_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NVItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NVItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the row root tagged for this layout is accepted; any other view throws rather than
        // being cast into the wrong fields.
        if (!"layout/nv_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NVItemBinding(bindingComponent, view);
    }
}
