/*
 * Binds the views of the zxing_capture layout, a root RelativeLayout holding a barcode scanner
 * view and a bottom button, to typed fields. Each static inflate and bind method ends in the
 * constructor. The constructor resolves the views through mapBindings using the id-to-slot table,
 * then marks the binding dirty. The layout declares no variables, so the dirty flag only tracks
 * whether a rebind pass is due: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVStateButton;

public class ZxingCaptureBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array returned by mapBindings; slot 0 is kept for
     * the root view, which is found by its layout tag rather than by an id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.zxing_barcode_scanner, 1);
        sViewsWithIds.put(R.id.bottom_btn, 2);
    }

    @NonNull
    public final NVStateButton bottomBtn;
    @NonNull
    public final DecoratedBarcodeView zxingBarcodeScanner;
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public ZxingCaptureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 for the root, 1 for the scanner and 2 for the bottom button, matching the
        // indices put into sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bottomBtn = (NVStateButton) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag has already been checked by bind, so it is cleared here;
        // setRootTag then links the root view back to this binding.
        this.mboundView0.setTag(null);
        this.zxingBarcodeScanner = (DecoratedBarcodeView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag reads and writes all lock on this binding, so invalidateAll, hasPendingBindings and
        // executeBindings see one consistent value across threads.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags in one locked step. With no variables there is nothing
            // more to bind, and this reset is what makes hasPendingBindings return false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ZxingCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,  DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZxingCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Going through DataBindingUtil honours root and attachToRoot and returns the binding it
        // creates for this layout.
        return DataBindingUtil.<ZxingCaptureBinding>inflate(inflater, R.layout.zxing_capture, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZxingCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZxingCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then wraps the view through bind, which also
        // checks its tag.
        return bind(inflater.inflate(R.layout.zxing_capture, null, false), bindingComponent);
    }
    @NonNull
    public static ZxingCaptureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZxingCaptureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks the root of the zxing_capture layout. Any other view, including one with
        // no tag, is rejected with a RuntimeException that shows the tag actually found.
        if (!"layout/zxing_capture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZxingCaptureBinding(bindingComponent, view);
    }
}
