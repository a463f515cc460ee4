/*
 * Binds one nv_drawer_item row to an NVDrawerItemModel. It shows the model's icon and text
 * resource, shows or hides the top margin, bottom margin and new-message views from observable
 * booleans, and forwards clicks on the container to the model. Each observable field has its own
 * dirty bit and its own block in executeBindings, so a change to one field rewrites only its view.
 * A change of model or a full refresh (0x10 or 0x20) rereads everything. setModel and the field
 * callbacks only OR bits into mDirtyFlags; executeBindings takes and clears them and applies the
 * results.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.view.drawer.item.NVDrawerItemModel;

public class NVDrawerItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // text_container sits in slot 7 and is found by id, so its tag is left as it is.
        sViewsWithIds.put(R.id.text_container, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.view.View topMarginView;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView newMessageView;
    @NonNull
    private final android.view.View bottomMarginView;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.LinearLayout textContainer;
    // variables
    @Nullable
    private NVDrawerItemModel mModel;
    /**
     * Created on first use and then reused; each bind just points it at the current model.
     */
    private OnClickListenerImpl modelOnClickListener;

    public NVDrawerItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is how many observable fields can be registered: slots 0 (top margin), 1
        // (text), 2 (new message) and 3 (bottom margin).
        super(bindingComponent, root, 4);
        // mapBindings fills 8 slots: 0 to 6 come from tagged views, and 7 comes from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[2];
        this.container.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topMarginView = (android.view.View) bindings[1];
        this.topMarginView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[3];
        // Here the lookup tag is replaced with the string "gonePressEffect" instead of being
        // cleared, so code that reads this view's tag sees that string; the text view gets the
        // same tag.
        this.iconView.setTag("gonePressEffect");
        this.newMessageView = (android.widget.TextView) bindings[5];
        this.newMessageView.setTag(null);
        this.bottomMarginView = (android.view.View) bindings[6];
        this.bottomMarginView.setTag(null);
        this.text = (android.widget.TextView) bindings[4];
        this.text.setTag("gonePressEffect");
        this.textContainer = (android.widget.LinearLayout) bindings[7];
        setRootTag(root);
        // Sets the full-refresh bit 0x20 so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR, because 0x20 is part of each mask tested in
                // executeBindings, so other pending bits add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((NVDrawerItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable NVDrawerItemModel model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 0x10 is part of each mask in executeBindings, so a new model rereads every
            // field, the icon and the click target.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public NVDrawerItemModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelHasTopMargin((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelText((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelHasNewMessage((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelHasBottomMargin((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelHasTopMargin(android.databinding.ObservableBoolean ModelHasTopMargin, int fieldId) {
        // Only property id 0 sets the top-margin bit; returning true asks the base class for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText(android.databinding.ObservableInt ModelText, int fieldId) {
        // Sets 0x2, which only the text block (mask 0x32) reacts to.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasNewMessage(android.databinding.ObservableBoolean ModelHasNewMessage, int fieldId) {
        // Sets 0x4, which only the new-message block (mask 0x34) reacts to.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasBottomMargin(android.databinding.ObservableBoolean ModelHasBottomMargin, int fieldId) {
        // Sets 0x8, which only the bottom-margin block (mask 0x38) reacts to.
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
            // Taking a snapshot and clearing it under the lock lets changes made during binding
            // set fresh bits and trigger another pass.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean modelHasTopMargin = null;
        boolean modelHasTopMarginGet = false;
        int modelHasTopMarginViewVISIBLEViewGONE = 0;
        int modelTextGet = 0;
        android.databinding.ObservableInt modelText = null;
        android.databinding.ObservableBoolean modelHasNewMessage = null;
        boolean modelHasNewMessageGet = false;
        android.databinding.ObservableBoolean modelHasBottomMargin = null;
        boolean modelHasBottomMarginGet = false;
        int modelHasBottomMarginViewVISIBLEViewGONE = 0;
        com.melsatra.mynetvue4.view.drawer.item.NVDrawerItemModel model = mModel;
        OnClickListenerImpl modelOnClickListenerImpl = null;
        android.graphics.drawable.Drawable modelLeftIcon = null;
        int modelHasNewMessageViewVISIBLEViewINVISIBLE = 0;

        // Mask 0x3f is every bit a caller can set, so this block is skipped only when nothing is
        // pending.
        if ((dirtyFlags & 0x3fL) != 0) {

            // The icon and the click target depend on the model object alone, so only a model
            // change or full refresh (0x30) rereads them; a field toggle leaves them alone.
            if((dirtyFlags & 0x30L) != 0) {

                    if (model != null) {
                        // read model::onClick
                        modelOnClickListenerImpl = (((modelOnClickListener == null) ? (modelOnClickListener = new OnClickListenerImpl()) : modelOnClickListener).setValue(model));
                        // read model.getLeftIcon(getRoot().getContext())
                        modelLeftIcon = model.getLeftIcon(getRoot().getContext());
                    }
            }
            if((dirtyFlags & 0x31L) != 0) {


                    // read model.hasTopMargin
                    modelHasTopMargin = model != null ? model.hasTopMargin : null;
                    // Moves the slot 0 listener onto the current model's field; a null field drops
                    // the registration.
                    updateRegistration(0, modelHasTopMargin);
                    // read model.hasTopMargin.get()
                    modelHasTopMarginGet = modelHasTopMargin!= null ? modelHasTopMargin.get() : false;
                if((dirtyFlags & 0x31L) != 0) {
                    if(modelHasTopMarginGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read model.hasTopMargin.get() ? View.VISIBLE : View.GONE
                    modelHasTopMarginViewVISIBLEViewGONE = ((modelHasTopMarginGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if((dirtyFlags & 0x32L) != 0) {

                if (model != null) {
                    // read model.text
                    modelText = model.text;
                }
                // Registered even when modelText is null, which clears any listener left from a
                // previous model.
                updateRegistration(1, modelText);


                if (modelText != null) {
                    // read model.text.get()
                    modelTextGet = modelText.get();
                }
            }
            if((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.hasNewMessage
                        modelHasNewMessage = model.hasNewMessage;
                    }
                    updateRegistration(2, modelHasNewMessage);


                    // read model.hasNewMessage.get()
                    modelHasNewMessageGet = modelHasNewMessage != null ? modelHasNewMessage.get() : false;
                if((dirtyFlags & 0x34L) != 0) {
                    if(modelHasNewMessageGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read model.hasNewMessage.get() ? View.VISIBLE : View.INVISIBLE
                    modelHasNewMessageViewVISIBLEViewINVISIBLE = ((modelHasNewMessageGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.hasBottomMargin
                        modelHasBottomMargin = model.hasBottomMargin;
                    }
                    // Registration for slot 3, the bottom-margin field; null clears it.
                    updateRegistration(3, modelHasBottomMargin);


                    // read model.hasBottomMargin.get()
                    modelHasBottomMarginGet = modelHasBottomMargin != null ? modelHasBottomMargin.get() : false;
                if((dirtyFlags & 0x38L) != 0) {
                    if(modelHasBottomMarginGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read model.hasBottomMargin.get() ? View.VISIBLE : View.GONE
                    modelHasBottomMarginViewVISIBLEViewGONE = ((modelHasBottomMarginGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // With no model, modelOnClickListenerImpl stays null, so the container's listener is
            // removed and the icon background is cleared.
            this.container.setOnClickListener(modelOnClickListenerImpl);
            ViewBindingAdapter.setBackground(this.iconView, modelLeftIcon);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Example: a top-margin change alone gives dirtyFlags 0x1, which passes only mask
            // 0x31, so only topMarginView is written.
            this.topMarginView.setVisibility(modelHasTopMarginViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.newMessageView.setVisibility(modelHasNewMessageViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.bottomMarginView.setVisibility(modelHasBottomMarginViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // model.text holds a string resource id
            this.text.setText(modelTextGet);
        }
    }

    @NonNull
    public static NVDrawerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NVDrawerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, which is cast to this
        // class.
        return (NVDrawerItemBinding) DataBindingUtil.inflate(inflater, R.layout.nv_drawer_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NVDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NVDrawerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.nv_drawer_item, null, false), bindingComponent);
    }
    @NonNull
    public static NVDrawerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NVDrawerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag string; any other view fails with a
        // RuntimeException that names the tag it found.
        if (!"layout/nv_drawer_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NVDrawerItemBinding(bindingComponent, view);
    }

    /**
     * A reusable click listener that forwards each click to the model it currently holds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.view.drawer.item.NVDrawerItemModel value;
        @Override
        public void onClick(android.view.View view) {
            // Uses whatever model setValue last stored.
            this.value.onClick(view);
        }
        public OnClickListenerImpl setValue(com.melsatra.mynetvue4.view.drawer.item.NVDrawerItemModel value) {
            this.value = value;
            // Returning null when given null lets the caller set a null listener, removing click
            // handling.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
