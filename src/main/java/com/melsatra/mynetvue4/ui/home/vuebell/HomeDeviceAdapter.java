/*
 * A ViewPager adapter that shows one page per device node. Each page shows the device picture, a
 * battery-level icon and an offline overlay, and tapping it opens the player or shows an upgrade
 * notice. Page holders are cached by serial number in itemMap and registered as node listeners. A
 * node update passes through its holder to onDeviceItemStateChanged, which posts a full
 * notifyDataSetChanged to the main thread. Because getItemPosition returns POSITION_NONE, each
 * refresh destroys every page and instantiates it again, rebinding it to current node data.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsatra.client.packet.rest.local.device.INvLocalDeviceNodeListener;
import com.melsatra.client.packet.rest.local.device.NVDeviceFirmwareUpgradeState;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.loadImage.LoadImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeDeviceAdapter extends PagerAdapter implements DeviceItemStateChangedListener {
    /**
     * Used as both the width and the height of the icon in the upgrading dialog.
     */
    private static final int DIALOG_IMAGE_SIZE                  = 80; // Dialog icon width and height
    private static final Logger LOG                             = LoggerFactory.getLogger(HomeDeviceAdapter.class.getSimpleName());

    private final UiHandler uiHandler;
    private Context context;
    private List<NVLocalDeviceNode> data = new ArrayList<>();
    /**
     * The map is keyed by serial number, so a page recreated for the same device reuses its
     * inflated view until a new list replaces the data.
     */
    private Map<String, VueBellDeviceItemViewHolder> itemMap = new HashMap<>();

    /**
     * Serves both as the view container of one page and as the listener of its node; the adapter
     * sets listener and position each time the page is instantiated.
     */
    protected static class VueBellDeviceItemViewHolder implements INvLocalDeviceNodeListener {
        View root;
        LoadImage imageView;
        ImageView powerPercentView;
        ImageView offlineImage;
        private DeviceItemStateChangedListener listener;
        int position;

        public VueBellDeviceItemViewHolder(Context context){
            // The layout is inflated without a parent; instantiateItem attaches root to the pager
            // container.
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_viewpager, null);
            imageView = (LoadImage) view.findViewById(R.id.device_image_view);
            powerPercentView = (ImageView) view.findViewById(R.id.power_view);
            offlineImage = (ImageView) view.findViewById(R.id.online_view);
            imageView.setBackground(null);
            root = view;
            // The tag lets destroyItem recover the holder from the page view it receives.
            root.setTag(this);
        }

        void setStateChangedListener(DeviceItemStateChangedListener listener, int position){
            this.listener = listener;
            this.position = position;
        }

        @Override
        public void onDeviceNodeUpdated(NVLocalDeviceNode node) {
            if(listener != null) {
                listener.onDeviceItemStateChanged(this);
            }
        }

        public void updateUI(Context context, NVLocalDeviceNode node) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each image view gets the holder's stored position as its ID.
            imageView.setId(position);
            setImageForLocal(context, node, imageView);
            setDeviceOnClickListener(context, node, imageView);
            showPowerPercent(powerPercentView, node);
            setOfflineView(offlineImage, imageView, node);
        }
    }

    private static class UiHandler extends Handler {
        public UiHandler() {
            // Bound to the main looper, so posted refreshes run on the UI thread whatever thread
            // node callbacks arrive on.
            super(Looper.getMainLooper());
        }
    }

    public HomeDeviceAdapter(Context context) {
        this.context = context;
        uiHandler = new UiHandler();
    }

    public void notifyDataSetChanged(List<NVLocalDeviceNode> data) {
        // A null list becomes an immutable empty list, and the holder cache is cleared because its
        // holders belong to the previous list.
        this.data = null == data ? Collections.emptyList() : data;
        itemMap.clear();
        super.notifyDataSetChanged();
    }

    public List<NVLocalDeviceNode> getData() {
        return data;
    }

    public int getNodePositionById(long deviceID){
        // An ID of -1 and any ID not found both map to the first page.
        if(-1L == deviceID) {
            return 0;
        }

        for(int i=0; i<data.size(); i++) {
            if(deviceID == data.get(i).deviceID) {
                return i;
            }
        }
        return 0;
    }

    public NVLocalDeviceNode getNode(int position){
        return data.get(position);
    }

    public NVLocalDeviceNode getNodeByDeviceId(long deviceId){
        for(NVLocalDeviceNode device : data) {
            if(deviceId == device.deviceID) {
                return device;
            }
        }
        // An unknown ID falls back to the first node; null is returned only when the list is
        // empty.
        return data.isEmpty() ? null : data.get(0);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NVLocalDeviceNode item = data.get(position);
        String sn = item.getSerialNumber();
        VueBellDeviceItemViewHolder viewHolder = itemMap.get(sn);
        if(viewHolder == null) {
            viewHolder = new VueBellDeviceItemViewHolder(context);
            itemMap.put(sn, viewHolder);
        }
        // The holder becomes this node's listener, so later updates to the node reach this holder.
        item.setItemListener(viewHolder);
        viewHolder.updateUI(context, item);
        // Registers the adapter to hear this holder's node updates and records the page position.
        viewHolder.setStateChangedListener(this, position);
        // A cached holder may still be attached from earlier, and adding a view that already has a
        // parent throws, so only a detached root is added.
        if(viewHolder.root.getParent() == null) {
            container.addView(viewHolder.root);
        }
        return viewHolder.root;
    }

    @Override
    public void onDeviceItemStateChanged(VueBellDeviceItemViewHolder holder){
        // The refresh is deferred to the main thread; holder.position is used only for logging.
        uiHandler.post(() -> {
            int pos = holder.position;
            LOG.debug("device updated: pos:{}", pos);
            HomeDeviceAdapter.this.notifyDataSetChanged();
        });
    }

    private static void showPowerPercent(ImageView iv, NVLocalDeviceNode node){
        // Visibility depends only on battery support, yet the level image is set in every case.
        iv.setVisibility(node.supportBattery() ? View.VISIBLE : View.GONE);
        // Ranges are 1–4 → level 1, 5–44 → 2, 45–59 → 3 and 60–89 → 4; anything else, including 0,
        // negatives and 90 or more, shows the full icon, so for example 50 gives battery_3_m.
        if (node.powerPercent < 5 && node.powerPercent > 0) {
            iv.setImageResource(R.drawable.battery_1_m);
        } else if (node.powerPercent < 45 && node.powerPercent >= 5) {
            iv.setImageResource(R.drawable.battery_2_m);
        } else if (node.powerPercent < 60 && node.powerPercent >= 45) {
            iv.setImageResource(R.drawable.battery_3_m);
        } else if (node.powerPercent < 90 && node.powerPercent >= 60) {
            iv.setImageResource(R.drawable.battery_4_m);
        } else {
            iv.setImageResource(R.drawable.battery_5_m);
        }
    }

    /**
     * logic: get online status from server.
     * @param onlineImage pass in,it's online view.
     * @param holderImage pass in,it's device holder view.
     * @param node pass in, go to get online info from server.
     */
    private static void setOnlineStatusFromSeverView(ImageView onlineImage, ImageView holderImage, NVLocalDeviceNode node){
        if (node.online) {
            onlineView(onlineImage, holderImage);
        } else {
            offlineView(onlineImage, holderImage);
        }
    }

    public static void onlineView(ImageView onlineImage, ImageView holderImage){
        holderImage.clearColorFilter();
        onlineImage.setVisibility(View.GONE);
    }

    private static void offlineView(ImageView onlineImage, ImageView holderImage){
        // Offline dims the picture with a translucent dark tint and shows the offline marker;
        // onlineView undoes both.
        holderImage.setColorFilter(Color.parseColor("#77000000"));
        onlineImage.setVisibility(View.VISIBLE);
    }

    /**
     * logic: set Online view according to battery and charging state.
     * @param onlineImage pass in,it's online view.
     * @param holderImage pass in,it's device holder view.
     * @param node pass in, go to get device_status.
     */
    private static void setOfflineView(ImageView onlineImage, ImageView holderImage, NVLocalDeviceNode node){
        // This follows the same battery and charging rule as RenviZaHomeItem.isOnline, but only
        // node.online counts here, not local reachability.
        if (node.supportBattery()) {
            if (!node.charging) {// not charging
                onlineView(onlineImage, holderImage);
            } else {// is charging
                setOnlineStatusFromSeverView(onlineImage, holderImage, node);
            }
        } else {// no battery support
            setOnlineStatusFromSeverView(onlineImage, holderImage, node);
        }

    }

    private static void setImageForLocal(Context context, NVLocalDeviceNode node, ImageView deviceImage){
        deviceImage.setScaleType(ImageView.ScaleType.FIT_XY);
        NVUtils.loadImage(deviceImage, getPath(context, node),R.drawable.vuebell_default);
    }

    private static void setDeviceOnClickListener(Context context, NVLocalDeviceNode node, View view){
        // The node is stored as the view's tag, so the click handler acts on the node bound by the
        // latest updateUI.
        view.setTag(node);
        view.setOnClickListener(view1 -> {
            if(view1.getTag() == null) {
                return;
            }

            NVLocalDeviceNode node1 = (NVLocalDeviceNode) view1.getTag();
            // While an upgrade runs, a dialog is shown instead of the player; this path casts the
            // context to BaseActivity, so the adapter must be built with one.
            if(node1.getUpgradeState() == NVDeviceFirmwareUpgradeState.UPGRADING) {
                LOG.warn("{}, {}", node1.getSerialNumber(), context.getString(R.string.device_update_tips));
                BaseActivity baseActivity = (BaseActivity)context;
                NVDialogFragment dialog = NVDialogFragment.newInstance(baseActivity, context.getString(R.string.device_update_tips),R.drawable.upgrading_icon, DIALOG_IMAGE_SIZE, DIALOG_IMAGE_SIZE);
                dialog.setPositiveBtn(R.string.dialog_got_it);
                DialogUtils.showDialogFragment(baseActivity, dialog);
            } else {
                MediaPlayerActivity.start(context, node1);
            }
        });
    }

    public static String getPath(Context context, NVLocalDeviceNode node) {
        return NVUtils.getPicturePath(context, node.getSerialNumber());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        Object obj = view.getTag();
        // Clearing the listener stops a destroyed page from triggering refreshes; the node still
        // refers to the holder, but the holder then forwards nothing.
        if(obj != null && obj instanceof VueBellDeviceItemViewHolder) {
            VueBellDeviceItemViewHolder viewHolder = (VueBellDeviceItemViewHolder) obj;
            viewHolder.setStateChangedListener(null, position);
        }
        container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager drop and recreate every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
