/*
 * RecyclerView adapter that shows coupons, one data-bound coupon_list_item row per entry. Each row
 * binding gets the shared MyCouponPresenter when it is created and its own Coupon each time it is
 * bound, so the layout has both available.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.packet.rest.local.pojo.Coupon;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.CouponListItemBinding;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.BindingHolder> {
    private static final Logger LOG = LoggerFactory.getLogger(MyCouponAdapter.class.getSimpleName());

    public List<Coupon> mDataList = new ArrayList<>();
    private MyCouponPresenter mPresenter;

    public MyCouponAdapter(MyCouponPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    /**
     * Keeps the caller's list object itself, not a copy, and redraws every row. Later edits to
     * that list appear only after another notify call.
     */
    public void setCouponList(@NonNull List<Coupon> datas) {
        mDataList = datas;
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CouponListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.coupon_list_item, parent, false);
        // The presenter never changes, so it is set once per holder and stays in place when the
        // holder is recycled.
        binding.setPresenter(mPresenter);
        BindingHolder ret = new BindingHolder(binding.getRoot());
        ret.setBinding(binding);
        return ret;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // Only the coupon changes on rebind; position must lie within mDataList.
        holder.getBinding().setCoupon(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * Carries the row binding so onBindViewHolder can update the row directly.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder {
        private CouponListItemBinding binding;

        public BindingHolder(View v) {
            super(v);
        }

        public CouponListItemBinding getBinding() {
            return binding;
        }

        public void setBinding(CouponListItemBinding binding) {
            this.binding = binding;
        }
    }
}
