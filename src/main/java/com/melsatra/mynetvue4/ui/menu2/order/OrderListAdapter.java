/*
 * RecyclerView adapter that shows PayOrder rows through data binding. Each holder keeps the
 * binding created for its row layout, and binding a position hands that order to the binding.
 * setOrderList replaces the whole list and redraws every row.
 */
package com.melsatra.mynetvue4.ui.menu2.order;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.packet.rest.local.pojo.PayOrder;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.OrderListItemBinding;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.BindingHolder> {
    private static final Logger LOG = LoggerFactory.getLogger(OrderListAdapter.class.getSimpleName());

    public List<PayOrder> mDataList = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list appear only after
     * another notify call.
     */
    public void setOrderList(@NonNull List<PayOrder> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public OrderListAdapter.BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself.
        OrderListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.order_list_item, parent, false);
        BindingHolder viewHolder = new BindingHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.BindingHolder viewHolder, int position) {
        PayOrder order = mDataList.get(position);
        viewHolder.getBinding().setOrder(order);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * The binding is set right after construction in onCreateViewHolder, and getBinding returns
     * null before that.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder {
        private OrderListItemBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
        }

        public OrderListItemBinding getBinding() {
            return binding;
        }

        public void setBinding(OrderListItemBinding binding) {
            this.binding = binding;
        }
    }
}
