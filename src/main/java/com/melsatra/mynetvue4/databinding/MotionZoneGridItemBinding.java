/*
 * Binds one motion-zone grid cell to an observable map of zone index to on/off state, so the
 * cell's checkbox, label and label colour all follow the entry at the cell's index. Setters and
 * map-change callbacks raise bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock, looks up the entry and pushes text, colour and checked
 * state to the views. Toggling the checkbox runs the inverse listener, which writes the new state
 * back into the same map entry. That write returns through onChangeDataMap as another rebind.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableMap;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;

public class MotionZoneGridItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.CheckBox zoneBox;
    // variables
    @Nullable
    private ObservableMap<Integer, Boolean> mDataMap;
    @Nullable
    private Integer mIndex;
    @Nullable
    private boolean mEnable;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener zoneBoxandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataMap.get(index)
            //         is dataMap.put(index, Boolean.valueOf(isChecked))
            java.lang.Boolean dataMapIndexJavaLangObjectNullDataMapJavaUtilMapGetIndexZoneBox = null;
            boolean componentGetterIsChecked = zoneBox.isChecked();
            java.lang.Integer index = mIndex;
            java.lang.Boolean dataMapJavaLangObjectNull = null;
            java.util.Map dataMapJavaUtilMap = null;

            dataMapIndexJavaLangObjectNullDataMapJavaUtilMapGetIndexZoneBox = componentGetterIsChecked;
            dataMapJavaLangObjectNull = dataMapIndexJavaLangObjectNullDataMapJavaUtilMapGetIndexZoneBox;

            dataMapJavaUtilMap = mDataMap;

            // Hands the current map, the raw index and the boxed state to the library setTo
            // helper. For example, checking the cell with index 4 stores 4 -> true.
            setTo(dataMapJavaUtilMap, index, dataMapJavaLangObjectNull);
        }
    };
    // End Inverse Binding Event Handlers
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MotionZoneGridItemBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable slot, slot 0, which setDataMap registers the
        // map into.
        super(bindingComponent, root, 1);
        // Index 0 is the root layout, 1 the checkbox and 2 the label, all found through their
        // binding tags because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags placed on the views so they are not mistaken for unbound layouts
        // later.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.zoneBox = (android.widget.CheckBox) bindings[1];
        this.zoneBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but every mask in executeBindings includes it, so one full pass
                // refreshes the views and also attaches the checkbox listener.
                mDirtyFlags = 0x8L;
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
        // An id this class does not know returns false so the caller can tell the variable was not
        // taken.
        if (BR.index == variableId) {
            setIndex((Integer) variable);
        }
        else if (BR.enable == variableId) {
            // The variable is unboxed into the primitive setter, and setEnable raises no dirty
            // bit, so this value does not by itself trigger a rebind.
            setEnable((Boolean) variable);
        }
        else if (BR.dataMap == variableId) {
            setDataMap((ObservableMap<Integer, Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Bit 0x2 makes the next pass look the state up again under the new index.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    @Nullable
    public Integer getIndex() {
        return mIndex;
    }
    public void setEnable(boolean Enable) {
        this.mEnable = Enable;
     }
    public boolean getEnable() {
        return mEnable;
    }
    public void setDataMap(@Nullable ObservableMap<Integer, Boolean> DataMap) {
        // Moves the slot-0 listener from the previous map to this one, so puts into the new map
        // reach onFieldChange.
        updateRegistration(0, DataMap);
        this.mDataMap = DataMap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dataMap);
        super.requestRebind();
    }
    @Nullable
    public ObservableMap<Integer, Boolean> getDataMap() {
        return mDataMap;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every other id returns false and causes
                // no rebind.
                return onChangeDataMap((ObservableMap<Integer, Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataMap(ObservableMap<Integer, Boolean> DataMap, int fieldId) {
        // Only a fieldId of 0 marks the map dirty; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mboundView2Java = null;
        java.lang.Integer index = mIndex;
        boolean javaLangObjectNull = false;
        android.databinding.ObservableMap<java.lang.Integer, java.lang.Boolean> dataMap = mDataMap;
        int mboundView2GetColorMboundView2AndroidRColorNvDarkGrayMboundView2GetColorMboundView2AndroidRColorWhite = 0;
        java.lang.Boolean dataMapDataMapGetIndexJavaLangObjectNull = null;

        // The mask 0xb covers the map, index and full-rebind bits. All three outputs depend on the
        // same lookup, so any one of them recomputes everything.
        if ((dirtyFlags & 0xbL) != 0) {

                // read safeUnbox(index)
                int indexSafeUnbox = android.databinding.ViewDataBinding.safeUnbox(index);

                if (dataMap != null) {
                    // read dataMap.get(safeUnbox(index))
                    dataMapDataMapGetIndexJavaLangObjectNull = dataMap.get(indexSafeUnbox);
                }
            // read safeUnbox(dataMap.get(safeUnbox(index)))
            javaLangObjectNull = android.databinding.ViewDataBinding.safeUnbox(dataMapDataMapGetIndexJavaLangObjectNull);
            if((dirtyFlags & 0xbL) != 0) {
                if(javaLangObjectNull) {
                        // Records in the local copy of the flags which side of the on/off
                        // conditional this pass took.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


            mboundView2Java = ((javaLangObjectNull) ?
                    (mboundView2.getResources().getString(R.string.devsettings_motion_zones_on)) :
                    (mboundView2.getResources().getString(R.string.devsettings_motion_zones_off)));

            // On means nvDarkGray label text and off means white, chosen by the same flag that
            // picks the on or off string.
            mboundView2GetColorMboundView2AndroidRColorNvDarkGrayMboundView2GetColorMboundView2AndroidRColorWhite = ((javaLangObjectNull) ?
                    (getColorFromResource(mboundView2, R.color.nvDarkGray)) :
                    (getColorFromResource(mboundView2, R.color.white)));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2Java);
            this.mboundView2.setTextColor(mboundView2GetColorMboundView2AndroidRColorNvDarkGrayMboundView2GetColorMboundView2AndroidRColorWhite);
            // The checkbox is driven from the same looked-up value, so the box and the label
            // cannot disagree after a pass.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.zoneBox, javaLangObjectNull);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.zoneBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, zoneBoxandroidCheckedAttrChanged);
        }
    }
    @NonNull
    public static MotionZoneGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionZoneGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check runs here as
        // well.
        return bind(inflater.inflate(R.layout.motion_zone_grid_item, null, false), bindingComponent);
    }
    @NonNull
    public static MotionZoneGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionZoneGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MotionZoneGridItemBinding>inflate(inflater, R.layout.motion_zone_grid_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MotionZoneGridItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MotionZoneGridItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. Any other view, or an untagged one, throws instead
        // of being cast into the wrong fields.
        if (!"layout/motion_zone_grid_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MotionZoneGridItemBinding(bindingComponent, view);
    }
}
