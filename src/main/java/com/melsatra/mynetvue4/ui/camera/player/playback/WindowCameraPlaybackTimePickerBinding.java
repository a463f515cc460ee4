/*
 * Binds the window_pick_camera_playback_time layout, whose root is a RelativeLayout holding a
 * PlayerTimePicker that callers reach through the public field. The inflate overloads either hand
 * the layout id to DataBindingUtil or inflate the view directly and pass it to bind, which checks
 * the root's tag before building the binding. The constructor finds the views by index, ties the
 * binding to the root and marks a rebind as pending. The layout declares no variables and no
 * observed fields, so executeBindings only clears that pending state.
 */
package com.melsatra.mynetvue4.ui.camera.player.playback;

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

import com.melsatra.android.view.PlayerTimePicker;
import com.melsatra.mynetvue4.R;

public class WindowCameraPlaybackTimePickerBinding extends ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 0 of the bindings array is always the root; this puts the time picker's view id in
        // slot 1, which the constructor then reads back.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.player_time_picker, 1);
    }
    @NonNull
    public final PlayerTimePicker playerTimePicker;

    @NonNull
    private final RelativeLayout boundView;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, the single
     * "rebind everything" bit, and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;

    public WindowCameraPlaybackTimePickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 2 covers the root plus the one view listed in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.boundView = (RelativeLayout) bindings[0];
        // Clears the layout marker tag from the root; setRootTag below then associates this
        // binding with the root view.
        this.boundView.setTag(null);
        this.playerTimePicker = (PlayerTimePicker) bindings[1];

        setRootTag(root);
        // Schedules the first binding pass so that hasPendingBindings turns false once it has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this binding's lock, the same one executeBindings
        // takes, so a rebind request and a running pass do not race.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to set, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets the flags under the lock; with no bound expressions, nothing
        // else needs to be applied.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static WindowCameraPlaybackTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WindowCameraPlaybackTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WindowCameraPlaybackTimePickerBinding)DataBindingUtil.inflate(inflater, R.layout.window_pick_camera_playback_time, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WindowCameraPlaybackTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WindowCameraPlaybackTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind so the root's tag
        // is still checked.
        return bind(inflater.inflate(R.layout.window_pick_camera_playback_time, null, false), bindingComponent);
    }
    @NonNull
    public static WindowCameraPlaybackTimePickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WindowCameraPlaybackTimePickerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries exactly this tag string; any other view, including one
        // with a null tag, is rejected with a RuntimeException.
        if (!"layout/window_pick_camera_playback_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WindowCameraPlaybackTimePickerBinding(bindingComponent, view);
    }

}
