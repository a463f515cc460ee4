/*
 * Fills the event-detail screen's title bar from an EventDetailModelInterface, calling
 * model.getTitleStr() each time the model is set or the binding is fully invalidated. No
 * observable fields are tracked, so a title that changes inside the model shows only after
 * setModel or invalidateAll schedules another pass. The presenter is only stored: it raises no
 * dirty bit and no expression reads it. The image pager, bottom container and bottom bar are
 * handed out as fields found by id.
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

import com.melsatra.mynetvue4.BR;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailModelInterface;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailPresenterInterface;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.PhotoViewPager;
import com.melsatra.mynetvue4.view.player.BottomBar;

public class EventDetailActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Assigns slots 2 to 4 by id. Slot 0, the root, and slot 1, the title bar, come from
        // binding tags.
        sViewsWithIds.put(R.id.image_pager, 2);
        sViewsWithIds.put(R.id.bottom_ll, 3);
        sViewsWithIds.put(R.id.bottom_bar, 4);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private EventDetailPresenterInterface mPresenter;
    @Nullable
    private EventDetailModelInterface mModel;

    public EventDetailActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottomBar = (BottomBar) bindings[4];
        this.bottomLl = (RelativeLayout) bindings[3];
        this.imagePager = (PhotoViewPager) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (NVTitleBar) bindings[1];
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x2 means a model was set and 0x4 asks for a full refresh. The constructor's
     * invalidateAll replaces the all-ones start value with 0x4.
     */
    private long mDirtyFlags = -1L;
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
        // Accepts BR.presenter and BR.model; any other id returns false.
        if (BR.presenter == variableId) {
            setPresenter((EventDetailPresenterInterface) variable);
        }
        else if (BR.model == variableId) {
            setModel((EventDetailModelInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable EventDetailPresenterInterface Presenter) {
        // Only stores the reference, without setting dirty bits or requesting a rebind.
        this.mPresenter = Presenter;
    }
    @Nullable
    public EventDetailPresenterInterface getPresenter() {
        return mPresenter;
    }

    public void setModel(@Nullable EventDetailModelInterface Model) {
        // A null model is accepted and leaves the title text null on the next pass.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public EventDetailModelInterface getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered for observation here, so no change notice can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setModel during the pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleStrModelGetTitleStr = null;
        EventDetailModelInterface model = mModel;

        // 0x6 covers a model change and a full refresh. For example, after invalidateAll the flags
        // are 0x4 and the title is read again.
        if ((dirtyFlags & 0x6L) != 0) {


                if (model != null) {
                    // read model.getTitleStr()
                    modelTitleStrModelGetTitleStr = model.getTitleStr();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model the title bar receives null.
            this.titleBar.setTitleText(modelTitleStrModelGetTitleStr);
        }
    }
    @NonNull
    public final com.melsatra.mynetvue4.view.player.BottomBar bottomBar;
    @NonNull
    public final android.widget.RelativeLayout bottomLl;
    @NonNull
    public final com.melsatra.mynetvue4.view.PhotoViewPager imagePager;
    @NonNull
    public final com.melsatra.mynetvue4.view.NVTitleBar titleBar;

    @NonNull
    public static EventDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EventDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.melsatra.mynetvue4.databinding.EventDetailActivityBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.event_detail_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EventDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EventDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.melsatra.mynetvue4.R.layout.event_detail_activity, null, false), bindingComponent);
    }
    @NonNull
    public static EventDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EventDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of event_detail_activity carries this tag; any other view throws.
        if (!"layout/event_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventDetailActivityBinding(bindingComponent, view);
    }
}
