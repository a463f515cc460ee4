/*
 * Pages through a list of alarm events in a ViewPager, showing one zoomable photo per page. Each
 * page inflates the photo layout and loads the event's high-definition picture through
 * HistoryUtils, using the node held by the shared model. Tapping the photo opens
 * HistoryImageShowActivity with that node's serial number and the picture's local file path.
 * notifyDataSetChanged(List) replaces the whole list, and because getItemPosition returns
 * POSITION_NONE, every page is rebuilt after such a change.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.amazon.AmazonUtils;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceAlarmEvent;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.PhotoItemBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.HistoryImageShowActivity;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventDetailAdapter extends PagerAdapter {
    private final static Logger LOG = LoggerFactory.getLogger(EventDetailAdapter.class.getSimpleName());
    private Activity activity;
    private AmazonClientManager amazonClientManager;
    private EventDetailModelInterface mModel;

    /**
     * Starts empty so that getCount and getEvent work before any data arrives.
     */
    private List<NVLocalDeviceAlarmEvent> data = new ArrayList<>();

    public EventDetailAdapter(Activity activity, EventDetailModelInterface model,
                              AmazonClientManager clientManager){
        this.activity = activity;
        this.mModel = model;
        this.amazonClientManager = clientManager;
    }

    /**
     * Keeps the caller's list reference instead of copying it, then asks the pager to refresh.
     */
    public void notifyDataSetChanged(List<NVLocalDeviceAlarmEvent> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<NVLocalDeviceAlarmEvent> getData() {
        // Read-only view over the current list, so callers cannot add or remove events behind the
        // pager's back.
        return Collections.unmodifiableList(data);
    }

    public NVLocalDeviceAlarmEvent getEvent(int pos){
        return data.get(pos);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its root view, which instantiateItem returns and destroyItem
        // removes.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final NVLocalDeviceAlarmEvent event=data.get(position);

        // The layout is inflated without a parent, so the root is added to the container by hand
        // below.
        PhotoItemBinding photoItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_photo, null, false);

        setImageForLocal(event, photoItemBinding.image);
        setDeviceOnClickListener(event, photoItemBinding.image);
        container.addView(photoItemBinding.getRoot());

        return photoItemBinding.getRoot();
    }

    private void setImageForLocal(NVLocalDeviceAlarmEvent event, PhotoView photoView) {
        // FIT_XY stretches the picture to fill the page, ignoring its aspect ratio.
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Both the model and its node must be present. Without either, the page stays blank and
        // only a warning is logged.
        NVLocalDeviceNode node = mModel == null ? null : mModel.getNode();
        if(mModel == null || node == null) {
            LOG.warn("invalid arg: node:{}", node == null);
            return;
        }

        HistoryUtils.displayHistoryHighDefinitionPicture(activity, photoView, amazonClientManager, node, event.pic);
    }

    private void setDeviceOnClickListener(NVLocalDeviceAlarmEvent event, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The node is read at click time, so a node set later through the model is used.
                // Without one the picture is empty, and the click is dropped.
                NVLocalDeviceNode node = mModel.getNode();
                if (node == null) return;
                String deviceId = node.getSerialNumber();
                String getKeyOfPic = AmazonUtils.getKeyOfPic(node, event.pic);
                String filePath = HistoryUtils.getAlarmEventFilePath(getKeyOfPic);
                HistoryImageShowActivity.start(activity, deviceId, filePath);
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same root view that instantiateItem added.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE, the pager destroys and re-creates every page on
        // notifyDataSetChanged, so a replaced list never keeps old photos.
        return POSITION_NONE;
    }
}
