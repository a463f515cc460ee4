/*
 * A cover-flow adapter that shows history items as fixed-size cards, each with a cover picture and
 * a date and time. Card size is fixed at construction: half the screen width, with height in a 4:3
 * ratio. getCoverFlowItem reuses a recycled view's holder and reloads the item's data. Picture
 * loading is delegated to HistoryUtils, together with the model's current node and the Amazon
 * client manager.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ItemListEventBinding;
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.coverflow.FancyCoverFlow;
import com.melsatra.mynetvue4.view.coverflow.FancyCoverFlowAdapter;
import com.melsatra.mynetvue4.view.loadImage.LoadHelper;
import com.melsatra.mynetvue4.view.loadImage.LoadImage;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeEventAdapter extends FancyCoverFlowAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(HomeEventAdapter.class.getSimpleName());

    private HomeModel model;
    private AmazonClientManager clientManager;
    private List<HistoryItem> data = new ArrayList<>();
    private NVUserCredential nvuc;
    /**
     * w is half the screen width and h three quarters of w; for example, a 1080 px screen gives
     * 540 by 405.
     */
    private double w, h;

    public HomeEventAdapter(Context context, HomeModel model, AmazonClientManager amazonClientManager) {
        this.model = model;
        nvuc = NVRestFactory.getKeyManager().getUserCredential();
        clientManager = amazonClientManager;
        w = (float) (NVUtils.getScreenWidth(context) / 2.0);
        h = w * 0.75;
    }

    public List<HistoryItem> getData() {
        return data;
    }

    public void stop() {
        LoadHelper.getInstance().stop();
    }

    public void notifyDataSetChanged(List<HistoryItem> data) {
        // A null argument clears the current list in place; otherwise the caller's list object
        // itself becomes the backing data.
        synchronized (this.data) {
            if (null == data) {
                this.data.clear();
            } else {
                this.data = data;
            }
            super.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public HistoryItem getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return position < getCount() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getCoverFlowItem(int position, View convertView, ViewGroup viewGroup) {
        Holder viewHolder;

        if (null == convertView) {
            ItemListEventBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_list_event, viewGroup, false);
            // The binding's item is set only when a view is first inflated; a reused view keeps
            // its earlier item, while loadData below refreshes the picture and date text for the
            // current position.
            if(position < data.size()) {
                itemBinding.setItem(data.get(position));
            }
            viewHolder = new Holder(itemBinding);
            viewHolder.getBinding().getRoot().setTag(viewHolder);
        } else {
            viewHolder= (Holder) convertView.getTag();
        }

        if(position < data.size()) {
            viewHolder.loadData(data.get(position), position);
        }

        // Layout params are set on every call so each card is w by h, with both values truncated
        // to int.
        viewHolder.getBinding().getRoot().setLayoutParams(
                new FancyCoverFlow.LayoutParams((int) w, (int) h));

        return viewHolder.getBinding().getRoot();
    }

    private class Holder {
        private ItemListEventBinding mBinding;

        public Holder(ItemListEventBinding binding) {
            super();
            mBinding = binding;
        }

        public ItemListEventBinding getBinding() {
            return mBinding;
        }

        public void setBinding(ItemListEventBinding binding) {
            mBinding = binding;
        }

        public void loadData(HistoryItem item, int position) {
            setImageUrl(item, position);
            mBinding.dateTime.setText(item.getDateTime());
        }

        public void setImageUrl(HistoryItem item, int position) {
            Context context = mBinding.getRoot().getContext();
            LoadImage imageView = mBinding.itemImageId;
            // The picture is resolved against whichever node the model reports as current at bind
            // time.
            NVLocalDeviceNode currNode = model.getCurrNode();
            HistoryUtils.displayVueBellHomeEventCoverPicture(context, imageView, clientManager, currNode, item);
        }
    }
}
