/*
 * Wraps the local clip player layout so its container, video view, play image, bottom bar, seek
 * bar and volume image are typed fields instead of id lookups. Every inflate or bind path ends in
 * the constructor, which maps the tree once, tags the root with this binding and schedules a first
 * pass. With no variables declared, that pass only clears the dirty bit.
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
import com.melsatra.mynetvue4.R;

/**
 * Player of a locally recorded clip: the video with a play button and a bottom bar with seek bar
 * and volume switch.
 */
public class LocalMediaPlayerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id the array slot that mapBindings puts that view in. Slot 0 is the root, so
     * the six ids take slots 1 through 6, and the fields below cast those same slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_container, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.play_im, 3);
        sViewsWithIds.put(R.id.bottom_bar, 4);
        sViewsWithIds.put(R.id.seek_bar, 5);
        sViewsWithIds.put(R.id.volume_switch, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout bottomBar;
    @NonNull
    public final android.widget.ImageView playIm;
    @NonNull
    public final android.widget.SeekBar seekBar;
    @NonNull
    public final android.widget.RelativeLayout videoContainer;
    @NonNull
    public final android.widget.VideoView videoView;
    @NonNull
    public final android.widget.ImageView volumeSwitch;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor narrows
     * the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LocalMediaPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven is the root plus the six ids in sViewsWithIds, and the casts below read slots 0 to
        // 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout tag that bind checked, since the root now carries this binding through
        // setRootTag.
        this.mboundView0.setTag(null);
        this.videoContainer = (android.widget.RelativeLayout) bindings[1];
        this.videoView = (android.widget.VideoView) bindings[2];
        this.playIm = (android.widget.ImageView) bindings[3];
        this.bottomBar = (android.widget.LinearLayout) bindings[4];
        this.seekBar = (android.widget.SeekBar) bindings[5];
        this.volumeSwitch = (android.widget.ImageView) bindings[6];
        setRootTag(root);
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

    /**
     * No variables exist in this layout, so every id is refused with false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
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
            // Copies and clears the flags under the same lock invalidateAll uses, so a bit set
            // during the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
        }
    }
    // Binding static utilities
    @NonNull
    public static LocalMediaPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes root and attachToRoot to the inflater: root supplies layout parameters, and with
     * attachToRoot true the new view is also added to it.
     */
    @NonNull
    public static LocalMediaPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LocalMediaPlayerBinding>inflate(inflater, R.layout.activity_local_media_player, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LocalMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LocalMediaPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_local_media_player, null, false), bindingComponent);
    }
    @NonNull
    public static LocalMediaPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root inflated from activity_local_media_player, which carries the matching
     * tag. Any other view, or a root this class already bound (the constructor nulls its tag),
     * fails with "view tag isn't correct on view:" followed by the tag, for example null.
     */
    @NonNull
    public static LocalMediaPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_local_media_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LocalMediaPlayerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
