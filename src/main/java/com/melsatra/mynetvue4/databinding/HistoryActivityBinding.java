/*
 * Binds the history screen: it collects the title bar, a radio group with three page buttons, and
 * a view pager, and it drives the visibility of the radio group and the rings button from one
 * boolean. setShowRingEvent stores the flag, sets bit 0x1 and requests a rebind. executeBindings
 * turns the flag into VISIBLE or GONE and applies it to both views whenever that bit or the
 * invalidate bit 0x2 is set. The other views are only exposed for callers to use directly.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;

public class HistoryActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places four views that have an id but no binding tag into array slots 3 to 6, after the
     * tagged views in slots 0 to 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.all_page, 4);
        sViewsWithIds.put(R.id.motions_page, 5);
        sViewsWithIds.put(R.id.history_list_vp, 6);
    }
    // views
    @NonNull
    public final android.widget.RadioButton allPage;
    @NonNull
    public final android.support.v4.view.ViewPager historyListVp;
    @NonNull
    public final android.widget.RadioGroup historyRg;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RadioButton motionsPage;
    @NonNull
    public final android.widget.RadioButton ringsPage;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;
    // variables
    @Nullable
    private boolean mShowRingEvent;

    public HistoryActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root, the radio group and the rings button are found by tag, and the
        // rest by the ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.allPage = (android.widget.RadioButton) bindings[4];
        this.historyListVp = (android.support.v4.view.ViewPager) bindings[6];
        this.historyRg = (android.widget.RadioGroup) bindings[1];
        // Only the three tagged views have their tags cleared; views found by id keep theirs.
        this.historyRg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.motionsPage = (android.widget.RadioButton) bindings[5];
        this.ringsPage = (android.widget.RadioButton) bindings[2];
        this.ringsPage.setTag(null);
        this.titleBar = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[3];
        setRootTag(root);
        // Replaces the all-ones starting mask with bit 0x2, so the first pass applies the
        // visibility even if no variable was ever set.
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
        if (BR.showRingEvent == variableId) {
            // Unboxing the Object to boolean throws NullPointerException for null and
            // ClassCastException for any non-Boolean value.
            setShowRingEvent((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowRingEvent(boolean ShowRingEvent) {
        this.mShowRingEvent = ShowRingEvent;
        synchronized(this) {
            // Bit 0x1 marks a showRingEvent change, which is one of the two bits executeBindings
            // checks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showRingEvent);
        super.requestRebind();
    }
    public boolean getShowRingEvent() {
        return mShowRingEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showRingEvent = mShowRingEvent;
        int ringEventGoneAndRingsPageVISIBLEAndHistoryRgVISIBLEGone = 0;

        // Mask 0x3 covers a showRingEvent change (0x1) and a full invalidation (0x2). For example,
        // setShowRingEvent(false) sets 0x1, so the value becomes GONE; when neither bit is set,
        // nothing is recomputed and the views keep their state.
        if ((dirtyFlags & 0x3L) != 0) {
            if(showRingEvent) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }


            ringEventGoneAndRingsPageVISIBLEAndHistoryRgVISIBLEGone = (showRingEvent) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The radio group and the rings button always receive the same visibility value.
            this.historyRg.setVisibility(ringEventGoneAndRingsPageVISIBLEAndHistoryRgVISIBLEGone);
            this.ringsPage.setVisibility(ringEventGoneAndRingsPageVISIBLEAndHistoryRgVISIBLEGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static HistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HistoryActivityBinding>inflate(inflater, R.layout.history_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.history_activity, null, false), bindingComponent);
    }
    @NonNull
    public static HistoryActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistoryActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/history_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistoryActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): showRingEvent
        flag 1 (0x2L): null
        flag 2 (0x4L): showRingEvent? VISIBLE:GONE
        flag 3 (0x8L): showRingEvent? VISIBLE:GONE
    flag mapping end*/
}
