/*
 * Edits the motion zones on a 4×4 grid through the edit-preference template. The template calls
 * readFields to fill the model's ZoneMap with one ticked flag per cell, then showFields to redraw
 * the grid. The grid items read and toggle their cell in that same map through data binding.
 * writeFields collects the ticked indexes into the outgoing preference, and fieldsDiffer compares
 * those indexes with the stored set.
 */
package com.melsatra.mynetvue4.ui.camera.preference.motion;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melsatra.client.packet.preference.NvCameraMotionPreference;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.MotionZoneBinding;
import com.melsatra.mynetvue4.databinding.MotionZoneGridItemBinding;
import com.melsatra.mynetvue4.di.component.DeviceSettingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraEditPreferenceActivityTpl;
import com.melsatra.mynetvue4.ui.camera.preference.NvUiCameraPreferenceModelTpl;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.BindingViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Motion zones: the picture is divided into a grid of cells, and motion is only reported in the
 * ticked ones (the cell indexes are the preference's zones). Saved when leaving the screen.
 */
public class MotionZoneActivity extends NvUiCameraEditPreferenceActivityTpl<NvCameraMotionPreference, MotionZoneActivity.Model> {
    /**
     * 16 cells, indexes 0..15, filled row by row by the grid layout with COLUMNS spans: index 5 is
     * row 1, column 1.
     */
    static final int COLUMNS = 4;
    static final int ROWS = 4;

    private MotionZoneBinding mBinding;
    private ZoneAdapter mAdapter;

    public static void start(Context context, String serialNumber) {
        new IntentBuilder(context, MotionZoneActivity.class).serialNum(serialNumber).start(context);
    }

    @Override
    protected void onDeviceSettingComponentBuilt(DeviceSettingComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected Model newModel(ExtrasParser parser, NVLocalDeviceNode node, MediaPlayerParam params) {
        return new Model(node, params);
    }

    @Override
    protected void onCreate(ExtrasParser parser) {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.motion_zone_activity);
        mBinding.titleView.setTitleText(getString(R.string.devsettings_motion_zone));
        mBinding.tipsTv.setText(R.string.devsettings_motion_zone_tips);
        // The adapter shares the model's map, so any value put there shows in the grid.
        mAdapter = new ZoneAdapter(getModel().zones);
        mBinding.zoneGridList.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        mBinding.zoneGridList.setAdapter(mAdapter);
    }

    @Override
    protected void showFields() {
        // Needed because getItemCount goes from 0 to 16 once readFields has filled the map.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected NvCameraMotionPreference newPreference() {
        return new NvCameraMotionPreference();
    }

    @Override
    protected void readFields(NvCameraMotionPreference pref) {
        getModel().setZones(pref.zones);
    }

    @Override
    protected NvCameraMotionPreference writeFields(NvCameraMotionPreference old) throws CloneNotSupportedException {
        NvCameraMotionPreference pref = (NvCameraMotionPreference) old.clone();
        // Indexes of the ticked cells only; other preference fields come from old.
        pref.zones = new HashSet<>(getModel().getZones());
        return pref;
    }

    @Override
    protected boolean fieldsDiffer(NvCameraMotionPreference pref) {
        // Set equality, so the order of indexes doesn't matter.
        return !pref.zones.equals(getModel().getZones());
    }

    public static class Model extends NvUiCameraPreferenceModelTpl<NvCameraMotionPreference> {
        /**
         * Shared with ZoneAdapter and the grid item bindings.
         */
        final ZoneMap zones = new ZoneMap();

        public Model(NVLocalDeviceNode node, MediaPlayerParam params) {
            super(node, params);
        }

        void setZones(Set<Integer> selected) {
            // Writes every cell, ticked or not, so all 16 keys exist after a read; a null set
            // leaves all unticked, and a selected index of 20 is ignored.
            for (int i = 0; i < COLUMNS * ROWS; i++) {
                zones.put(i, selected != null && selected.contains(i));
            }
        }

        Set<Integer> getZones() {
            Set<Integer> selected = new HashSet<>();
            for (java.util.Map.Entry<Integer, Boolean> entry : zones.entrySet()) {
                // Only values equal to TRUE count; null values count as unticked.
                if (Boolean.TRUE.equals(entry.getValue())) selected.add(entry.getKey());
            }
            return selected;
        }
    }

    /** Cell index to ticked; the grid items read and write it through their bindings. */
    static class ZoneMap extends HashMap<Integer, Boolean> implements ObservableMap<Integer, Boolean> {
        /**
         * Raw callback type, as ObservableMap declares it.
         */
        private final List<OnMapChangedCallback> mCallbacks = new ArrayList<>();

        @Override
        public Boolean put(Integer key, Boolean value) {
            // Notifies on every put, even when the value is unchanged; remove and clear aren't
            // overridden and so send no notice.
            Boolean old = super.put(key, value);
            // Loops over a copy, so a callback that adds or removes callbacks doesn't break the
            // iteration.
            for (OnMapChangedCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onMapChanged(this, key);
            }
            return old;
        }

        @Override
        public void addOnMapChangedCallback(OnMapChangedCallback<? extends ObservableMap<Integer, Boolean>, Integer, Boolean> callback) {
            // Duplicates are kept, so a callback added twice is notified twice; remove takes out
            // one occurrence.
            mCallbacks.add(callback);
        }

        @Override
        public void removeOnMapChangedCallback(OnMapChangedCallback<? extends ObservableMap<Integer, Boolean>, Integer, Boolean> callback) {
            mCallbacks.remove(callback);
        }
    }

    static class ZoneAdapter extends RecyclerView.Adapter<BindingViewHolder<MotionZoneGridItemBinding>> {
        private final ZoneMap mZones;

        ZoneAdapter(ZoneMap zones) {
            mZones = zones;
        }

        @Override
        public BindingViewHolder<MotionZoneGridItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
            MotionZoneGridItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.motion_zone_grid_item, parent, false);
            return new BindingViewHolder<>(binding);
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<MotionZoneGridItemBinding> holder, int position) {
            MotionZoneGridItemBinding binding = holder.getBinding();
            // Each item gets the whole map plus its position, and reads its own cell by that
            // index.
            binding.setDataMap(mZones);
            binding.setIndex(position);
            binding.setEnable(true);
            // Applies the bindings at once, so a recycled view shows this cell's state straight
            // away.
            binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            // 0 until readFields has filled the map.
            return mZones.isEmpty() ? 0 : COLUMNS * ROWS;
        }
    }
}
