/*
 * Binds each alarm event to an item layout in the grid and gives every item the presenter for
 * handling clicks. Each thumbnail is loaded from an S3 bucket and key worked out from the device
 * node and the event's pic. setEventList swaps in both the list and the all-loaded flag, and the
 * caller must then notify the adapter. The activity's scroll listener reads the flag to decide
 * whether to ask for more.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.amazon.AmazonS3ImageType;
import com.melsatra.client.amazon.AmazonUtils;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.EventListItemBinding;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryImageType;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.BindingHolder> {

    private static final Logger LOG = LoggerFactory.getLogger(EventListAdapter.class.getSimpleName());

    private AmazonClientManager mAmazonClientManager;
    private NVLocalDeviceNode mNode;

    /**
     * Starts empty, so the grid shows no items before the first setEventList.
     */
    private List<NVLocalDeviceAlarmEvent> mEventList = new ArrayList<>();

    private EventListPresenterInterface mPresenter;

    /**
     * Public and observable so the activity's scroll listener can read it. It is only written in
     * setEventList.
     */
    public ObservableBoolean mIsAllEventLoaded = new ObservableBoolean(false);

    public EventListAdapter(AmazonClientManager amazonClientManager, NVLocalDeviceNode node, EventListPresenterInterface presenter) {
        mAmazonClientManager = amazonClientManager;
        mNode = node;
        mPresenter = presenter;
    }

    public void setEventList(List<NVLocalDeviceAlarmEvent> eventList, boolean isEventAllLoaded) {
        // Keeps the caller's list reference as it is and does not notify. The activity's
        // onComplete calls notifyDataSetChanged right after this.
        mEventList = eventList;
        mIsAllEventLoaded.set(isEventAllLoaded);
    }

    @Override
    public BindingHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing false for attach leaves it to the RecyclerView to add the item view to the
        // parent.
        EventListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.event_list_item, parent, false);
        BindingHolder bindingHolder = new BindingHolder(binding.getRoot());
        bindingHolder.setBinding(binding);
        return bindingHolder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        Context context = holder.getBinding().getRoot().getContext();
        ImageView item = holder.getBinding().item;
        holder.getBinding().setPresenter(mPresenter);
        NVLocalDeviceAlarmEvent event = mEventList.get(position);
        holder.getBinding().setEvent(mEventList.get(position));
        LOG.info("motion: {} ", FastJSONUtils.toJSONString(event));
        // Holders are recycled, so the image is reset to the default first. Otherwise a previous
        // event's thumbnail could show until the new one loads.
        item.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.event_image_default));
        // A null entry keeps the default image. It still gets bound to the layout above.
        if (event != null) {
            String smallImageBucket = HistoryUtils.getMotionThumbnailBucket(mNode, event.pic);
            String smallImageKey = AmazonUtils.getKeyOfPic(mNode, event.pic, AmazonS3ImageType.SMALL);

            LOG.info("SMALL: {}:{}", smallImageBucket, smallImageKey);
            HistoryUtils.displayHistoryThumbnail(context, item, mAmazonClientManager, HistoryImageType.CENTER_CROP, smallImageBucket, smallImageKey);
        }
    }

    @Override
    public int getItemCount() {
        return mEventList.size();
    }

    /**
     * The binding is set by onCreateViewHolder right after construction. getBinding returns null
     * before that.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder{
        private EventListItemBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
        }

        public EventListItemBinding getBinding() {
            return binding;
        }

        public void setBinding(EventListItemBinding binding) {
            this.binding = binding;
        }
    }
}
