/*
 * Holds the rows of the Wi-Fi picker and binds each row's SSID and signal icon through data
 * binding. Rows come either from the phone's scan results or from the list the camera reports. The
 * chosen row is kept in mCurrentSelectedIndex, which WifiListPresenter reads when the bottom
 * button is pressed. A scan list keeps its given order and clears the selection. A device list is
 * sorted strongest first and preselects the network whose SSID matches the one the camera already
 * uses.
 */
package com.melsatra.mynetvue4.ui.camera.control.wifi;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Throwables;
import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamWiFi;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.WifiListItemBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.BindingHolder>{
    private static final Logger LOGGER = LoggerFactory.getLogger(WifiListAdapter.class.getSimpleName());

    /**
     * The holder keeps the inflated binding so onBindViewHolder can set layout variables on a
     * recycled row directly.
     */
    protected static class BindingHolder extends RecyclerView.ViewHolder {
        private WifiListItemBinding mBinding;
        public BindingHolder(View view) {
            super(view);
        }

        public void setBinding(WifiListItemBinding mBinding){
            this.mBinding = mBinding;
        }

        public WifiListItemBinding getBinding() {
            return mBinding;
        }
    }

    private final List<WifiListItem> mItemList = new ArrayList<>();
    private WifiListPresenter mPresenter;
    private WifiListModel mModel;
    /**
     * Starts at WifiListPresenter.TWO_ITEMS (0), so the first row counts as selected until a list
     * load changes it; -1 means nothing is selected.
     */
    public final ObservableInt mCurrentSelectedIndex = new ObservableInt(WifiListPresenter.TWO_ITEMS);

    public WifiListAdapter(WifiListPresenter presenter, WifiListModel model){
        mPresenter = presenter;
        mModel = model;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view itself.
        WifiListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.wifi_list_item, parent, false);
        // The presenter is set only when a row is inflated, so a later setPresenter call reaches
        // new rows but not rows already created.
        binding.setPresenter(mPresenter);
        BindingHolder bindingHolder = new BindingHolder(binding.getRoot());
        bindingHolder.setBinding(binding);
        return bindingHolder;
    }

    protected String getSsidInPosition(int index) {
        // Only the upper bound is checked: an index past the end returns an empty SSID, but a
        // negative index still reaches get.
        return index < mItemList.size() ? mItemList.get(index).SSID : "";
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // A failure while binding one row is logged, and that row is left with whatever it showed
        // before.
        try {
            final WifiListItem wifiListItem = mItemList.get(position);
            holder.getBinding().setIndex(position);
            holder.getBinding().setAdapter(this);
            holder.getBinding().setSsid(wifiListItem.SSID);

            int level = wifiListItem.level;
            int imgRes = wifiListItem.isOpen ? R.drawable.wifi_signal_open : R.drawable.wifi_signal;
            holder.getBinding().signalLevel.setImageResource(imgRes);
            // The signal strength goes in as the drawable level, so the open or secured icon
            // chosen above shows that strength.
            holder.getBinding().signalLevel.setImageLevel(level);
        } catch (Exception e) {
            LOGGER.error("{}", Throwables.getStackTraceAsString(e));
        }


    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    protected void setPresenter(WifiListPresenter presenter) {
        mPresenter = presenter;
    }

    protected void setOfflineWifiList(List<ScanResult> scanResults) {
        mItemList.clear();
        // Clearing the selection to -1 means the bottom button will ask the user to pick a network
        // first.
        mCurrentSelectedIndex.set(-1);
        for(ScanResult sr : scanResults){
            mItemList.add(new WifiListItem(sr));
        }
        this.notifyDataSetChanged();
    }

    protected void setOnlineWifiList(List<NvCameraPluginParamWiFi> wifiList) {
        synchronized (mItemList) {
            mItemList.clear();
            for (NvCameraPluginParamWiFi wifi : wifiList) {
                mItemList.add(new WifiListItem(wifi));
            }

            // Sorts by descending level with null items last, e.g. levels 2, 4, 3 become 4, 3, 2.
            Collections.sort(mItemList, (WifiListItem w1, WifiListItem w2) -> {  //sort from level
                if (w1 == null) {
                    return 1;
                } else if (w2 == null) {
                    return -1;
                }
                return Integer.compare(w2.level, w1.level);
            });

            // The loop does not stop at the first match, so a repeated SSID selects its last,
            // weakest copy. If no SSID matches, the earlier index is kept.
            for (int index = 0; index < mItemList.size(); ++index) {
                WifiListItem item = mItemList.get(index);
                if(mModel.devNode != null && mModel.devNode.wifiSSID != null && mModel.devNode.wifiSSID.equals(item.SSID)) {
                    mCurrentSelectedIndex.set(index);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    protected WifiListItem getItemOfIndex(int index) {
        // Throws for an index outside the list, so callers check the bounds first.
        return mItemList.get(index);
    }

    protected void setCurrentSelectedIndex(int currentSelectedIndex) {
        mCurrentSelectedIndex.set(currentSelectedIndex);
    }
}
