/*
 * RecyclerView adapter for choosing one device from a list of NVLocalDeviceNode entries. It keeps
 * its own copy of the list and holds the selected position in an ObservableInt. Rows are bound
 * with only their position and the adapter itself. The activity reads the current choice through
 * getSelectedNode when the coupon is confirmed.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.SelectCouponDeviceListItemBinding;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectCouponDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger LOG = LoggerFactory.getLogger(SelectCouponDeviceAdapter.class.getSimpleName());
    private List<NVLocalDeviceNode> mItemList = new ArrayList<>();
    private SelectCouponDeviceActivity mActivity;
    private SelectCouponDevicePresenter mPresenter;
    /**
     * Position of the chosen row. It starts at 0, so the first device is selected by default, and
     * because it is observable, bindings that read it can update when it changes.
     */
    public ObservableInt mCurrentSelectNodeIndex = new ObservableInt(0);

    public SelectCouponDeviceAdapter(SelectCouponDeviceActivity activity, SelectCouponDevicePresenter presenter) {
        this.mActivity = activity;
        this.mPresenter = presenter;
    }

    public void setNodeList(List<NVLocalDeviceNode> nodes) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not reach it, then moves the selection back to the first item.
        mItemList.clear();
        mItemList.addAll(nodes);
        mCurrentSelectNodeIndex.set(0);
        notifyDataSetChanged();
    }

    public void setSelectedItem(int index) {
        mCurrentSelectNodeIndex.set(index);
    }

    public NVLocalDeviceNode getSelectedNode() {
        // An index at or past the end, for example 3 with three items, gives null instead of
        // throwing.
        if (mCurrentSelectNodeIndex.get() < mItemList.size()) {
            return mItemList.get(mCurrentSelectNodeIndex.get());
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectCouponDeviceListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.select_coupon_device_list_item, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;
        SelectCouponDeviceListItemBinding binding = bindingHolder.getBinding();
        // The row gets its position and the adapter rather than a node. executePendingBindings
        // applies the change at once instead of on the next frame.
        binding.setIndex(position);
        binding.setAdapter(this);
        bindingHolder.getBinding().executePendingBindings();
    }

    /**
     * Builds the device name followed by a masked serial: the first four characters, four
     * asterisks, then the last five. For name Cam and serial ABCD12345XYZ this gives
     * Cam(ABCD****45XYZ). A null name becomes empty text, and an empty serial adds no brackets.
     */
    public String getDeviceInfoStr(int index) {
        NVLocalDeviceNode node = mItemList.get(index);
        if (node == null) return "";
        StringBuilder builder = new StringBuilder();
        builder.append(node.deviceName == null ? "" : node.deviceName);
        if (!TextUtils.isEmpty(node.serialNumber)) {
            builder.append("(");
            builder.append(node.serialNumber.substring(0, 4));
            builder.append("*");
            builder.append("*");
            builder.append("*");
            builder.append("*");
            builder.append(node.serialNumber.substring(node.serialNumber.length() - 5));
            builder.append(")");
        }
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        private SelectCouponDeviceListItemBinding mBinding;

        public BindingHolder(View v) {
            super(v);
        }

        public SelectCouponDeviceListItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(SelectCouponDeviceListItemBinding binding) {
            this.mBinding = binding;
        }
    }
}
