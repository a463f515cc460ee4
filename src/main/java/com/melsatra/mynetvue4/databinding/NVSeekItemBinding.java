/*
 * Holds the views of a seek-bar row, with decrease and increase icons around a SeekBar, and
 * exposes them as public fields for callers to wire up. The row has no variables and no observed
 * fields, so binding it only clears the dirty bits. The static inflate and bind methods are the
 * ways to build it, and they require the root view to carry this layout's tag.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.melsatra.mynetvue4.R;

public class NVSeekItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final android.widget.ImageView decrease;
    @NonNull
    public final android.widget.ImageView increase;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final SeekBar seekBar;
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // All three child views are looked up by resource id at indices 1 to 3. Only the root at
        // index 0 is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.decrease, 1);
        sViewsWithIds.put(R.id.seek_bar, 2);
        sViewsWithIds.put(R.id.increase, 3);
    }

    public NVSeekItemBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since no field of any object is watched.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.decrease = (android.widget.ImageView) bindings[1];
        this.increase = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBar = (android.widget.SeekBar) bindings[2];
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing, because this layout declares no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered slots there is never a change to react to, so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work is taking and clearing the dirty bits under the lock, which ends the
        // pending state. No view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static NVSeekItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NVSeekItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.nv_seek_item_view, null, false), bindingComponent);
    }
    @NonNull
    public static NVSeekItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NVSeekItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NVSeekItemBinding>inflate(inflater, R.layout.nv_seek_item_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NVSeekItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NVSeekItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, or binding throws instead of casting unrelated
        // views.
        if (!"layout/nv_seek_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NVSeekItemBinding(bindingComponent, view);
    }
}
