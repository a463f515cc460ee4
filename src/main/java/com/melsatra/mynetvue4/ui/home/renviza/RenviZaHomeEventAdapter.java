/*
 * RecyclerView adapter that draws one card per home item. It binds the item and the presenter into
 * a data-binding layout, loads a blurred snapshot or a default background, greys out offline
 * devices, and wires the footer buttons to the presenter. setItemList replaces the contents
 * without notifying, so callers must refresh the view afterwards. Items report state changes back
 * to this adapter, which redraws them from the main thread using the position recorded at their
 * last bind. The motion and ring count updaters find items by device id and fall back to a full
 * refresh when the id is not listed.
 */
package com.melsatra.mynetvue4.ui.home.renviza;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeable;
import cn.bingoogolapple.badgeview.BGADragDismissDelegate;

import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.databinding.RenvizaHomeItemBinding;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenviZaHomeEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DeviceItemStateChangedListener {
    private static final Logger LOG = LoggerFactory.getLogger(RenviZaHomeEventAdapter.class.getSimpleName());

    /**
     * One list instance whose contents setItemList replaces in place; getItemList hands out this
     * same list.
     */
    private List<RenviZaHomeItem> mItemList = new ArrayList<>();
    private HomeRenviZaPresenter mPresenter;
    /**
     * Bound to the main looper so item state callbacks from any thread are moved onto the UI
     * thread.
     */
    private Handler uiHandler;
    /**
     * One stateless delegate shared by every badge view on every card.
     */
    private static final DeviceItemBadgeDismissListener DEVICE_ITEM_BADGE_DISMISS_LISTENER = new DeviceItemBadgeDismissListener();

    public RenviZaHomeEventAdapter(HomeRenviZaPresenter presenter) {
        this.mPresenter = presenter;
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Locks both the adapter and the list but does not notify the RecyclerView.
     */
    protected synchronized void setItemList(List<RenviZaHomeItem> list) {
        synchronized (mItemList) {
            mItemList.clear();
            mItemList.addAll(list);
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the views without lookups.
     */
    public class BindingHolder extends RecyclerView.ViewHolder{
        private RenvizaHomeItemBinding mBinding;

        public BindingHolder(View itemView) {
            super(itemView);
        }

        public RenvizaHomeItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(RenvizaHomeItemBinding binding) {
            this.mBinding = binding;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the view itself.
        RenvizaHomeItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.renviza_home_item, parent, false);
        BindingHolder holder = new BindingHolder(mBinding.getRoot());
        holder.setBinding(mBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RenvizaHomeItemBinding deviceItemBinding = ((BindingHolder)holder).getBinding();
        Context context = deviceItemBinding.getRoot().getContext();

        RenviZaHomeItem deviceItem = mItemList.get(position);
        // The blur path is derived from the serial number; a null or missing file falls back to
        // the default drawable.
        String mBgPicPath = NVUtils.getPictureBlurPath(context, deviceItem.getSerialNumber());
        // The position is stored on every bind and read later by onDeviceItemStateChanged; it
        // stays stale until the card is bound again.
        deviceItem.setPosition(position);
        deviceItem.setStateChangedListener(this);

        deviceItemBinding.setItem(deviceItem);
        deviceItemBinding.setPresenter(mPresenter);

        updateListItemFooterBar(context, deviceItemBinding, deviceItem, position);
        updateListItemUI(deviceItemBinding, deviceItem);

        if (isBgImageExist(mBgPicPath)) {
            String stableKey = mBgPicPath;
            //use the last modification time of the file in the cache key,
            //so an updated thumbnail is loaded again
            stableKey += new File(mBgPicPath).lastModified();
            // The mask shows only when a snapshot file exists.
            mItemList.get(position).isMaskShow.set(true);
            Picasso.with(context)
                    .load(new File(mBgPicPath))
                    .stableKey(stableKey)
                    .noFade()
                    .placeholder(R.drawable.renviza_default)
                    .fit()
                    .into(deviceItemBinding.bgImage);
        } else {
            mItemList.get(position).isMaskShow.set(false);
            // The default drawable also goes through Picasso, so a recycled view drops any earlier
            // file load for the same ImageView.
            Picasso.with(context)
                    .load(R.drawable.renviza_default)
                    .noFade()
                    .placeholder(R.drawable.renviza_default)
                    .fit()
                    .into(deviceItemBinding.bgImage);
        }
    }

    private void updateListItemUI(RenvizaHomeItemBinding deviceItemBinding, RenviZaHomeItem deviceItem) {
        boolean onLine = deviceItem.isOnline.get();

        // An untouched ColorMatrix is the identity, so online cards keep their colors.
        ColorMatrix cm = new ColorMatrix();
        if (!onLine) {
            //if offline, set gray scale (turn off the saturation)
            cm.setSaturation(0);
        }
        ColorMatrixColorFilter cmf = new ColorMatrixColorFilter(cm);
        deviceItemBinding.bgImage.setColorFilter(cmf);

        if (onLine) {
            //bring the header title layout to the front only when online
            deviceItemBinding.mainTitleLayout.bringToFront();
        }
    }

    private void updateListItemFooterBar(final Context context, final RenvizaHomeItemBinding deviceItemBinding,final RenviZaHomeItem deviceItem, final int position) {
        //hide playback and live entries when not supported
        int visibility = (Boolean)NVPropertyManager.get(NVPropertyKey.APP_DEVICE_ITEM_PLAYBACK) ? View.VISIBLE : View.GONE;
        deviceItemBinding.devicePlaybackEntry.setVisibility(visibility);
        deviceItemBinding.deviceLiveEntry.setVisibility(visibility);

        deviceItemBinding.deviceSettings.setDragDismissDelegate(DEVICE_ITEM_BADGE_DISMISS_LISTENER);
        deviceItemBinding.deviceHistoryEvents.setDragDismissDelegate(DEVICE_ITEM_BADGE_DISMISS_LISTENER);
        deviceItemBinding.devicePlaybackEntry.setDragDismissDelegate(DEVICE_ITEM_BADGE_DISMISS_LISTENER);
        deviceItemBinding.deviceLiveEntry.setDragDismissDelegate(DEVICE_ITEM_BADGE_DISMISS_LISTENER);

        // One listener per bind is shared by all four footer buttons and dispatches on the view
        // id.
        OnDeviceItemFooterBarButtonClickListener listener = new OnDeviceItemFooterBarButtonClickListener(mPresenter, deviceItem);
        deviceItemBinding.deviceSettings.setOnClickListener(listener);
        deviceItemBinding.deviceHistoryEvents.setOnClickListener(listener);
        deviceItemBinding.devicePlaybackEntry.setOnClickListener(listener);
        deviceItemBinding.deviceLiveEntry.setOnClickListener(listener);

        int newMotionNum = deviceItem.getEventNumber();
        TextView view = deviceItemBinding.historyEventBadge;
        String sn = deviceItem.getSerialNumber();

        setCountTextViewStyle(context, view, sn, newMotionNum);
    }

    /**
     * The badge is sized by count. 1–9 uses the nvued_15px box and nvued_text_10px text. 10–99
     * uses nvued_17px and nvued_text_10px, so 42 shows "42" in the larger box. 100 and above shows
     * "..." with nvued_text_12px text. Zero or a negative count hides the badge.
     */
    private void setCountTextViewStyle(Context context, TextView view, String sn, int count){
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if(count > 0) {
            int dimenEventNum = R.dimen.nvued_17px;
            int dimenTextSize = R.dimen.nvued_text_10px;
            String s;
            if(count < 10){
                s = String.valueOf(count);
                dimenEventNum = R.dimen.nvued_15px;
                dimenTextSize = R.dimen.nvued_text_10px;
            }else if(count < 100){
                s = String.valueOf(count);
            }else {
                s = "...";
                dimenTextSize = R.dimen.nvued_text_12px;
            }
            view.setVisibility(View.VISIBLE);
            int size = context.getResources().getDimensionPixelSize(dimenEventNum);
            int textSize = context.getResources().getDimensionPixelSize(dimenTextSize);
            view.setText(s);
            // getDimensionPixelSize already returns pixels, so the text size is applied in
            // COMPLEX_UNIT_PX to avoid scaling it twice.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            lp.width = size;
            lp.height = size;
            view.setLayoutParams(lp);
        }else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeviceItemStateChanged(RenviZaHomeItem item) {
        // Posted to the main thread. The bounds check drops the update if the list shrank after
        // the position was stored.
        uiHandler.post(()->{
            try{
                int position = item.getPosition();
                if (position < 0 || position >= getItemCount()) return;
                notifyItemChanged(position);
            }catch (Exception er){
                LOG.error(Throwables.getStackTraceAsString(er));
            }
        });
    }

    /**
     * Sets the motion count on the matching item and redraws only that card; if the id is not
     * found, the whole list is redrawn.
     */
    protected void updateDeviceMotionCount(long deviceId, int count) {
        int index = getItemIndexByDeviceId(deviceId);
        if(index < 0) {
            notifyDataSetChanged();
        }else {
            mItemList.get(index).mNewMotionNum.set(count);
            notifyItemChanged(index);
        }
    }

    /**
     * Same lookup and fallback as updateDeviceMotionCount, for the missed-ring count.
     */
    protected void updateDeviceRingCount(long deviceId, int count) {
        int index = getItemIndexByDeviceId(deviceId);
        if(index < 0) {
            notifyDataSetChanged();
        }else {
            mItemList.get(index).mMissRingNum.set(count);
            notifyItemChanged(index);
        }
    }

    /**
     * Returns the index of the first item whose node deviceID matches, or -1 when none does.
     */
    protected int getItemIndexByDeviceId(long deviceId) {
        Iterator<RenviZaHomeItem> iterator = mItemList.iterator();
        while (iterator.hasNext()) {
            RenviZaHomeItem next = iterator.next();
            if (next.mNode.deviceID == deviceId) return mItemList.indexOf(next);
        }
        return -1;
    }

    public List<RenviZaHomeItem> getItemList(){
        return mItemList;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * A null path or a file that does not exist both give false.
     */
    private boolean isBgImageExist(String bgImagePath) {
        if (bgImagePath == null) {
            return false;
        }

        File file = new File(bgImagePath);
        if (file.exists()) {
            return true;
        }

        return false;
    }

    /**
     * On drag-dismiss the same text is shown again, so dragging never removes a badge.
     */
    private static class DeviceItemBadgeDismissListener implements BGADragDismissDelegate {
        @Override
        public void onDismiss(BGABadgeable badgeable) {
            try{
                String text = badgeable.getBadgeViewHelper().getBadgeText();
                badgeable.getBadgeViewHelper().showTextBadge(text);
            }catch(Exception er){
                LOG.error(Throwables.getStackTraceAsString(er));
            }
        }
    }

    private static class OnDeviceItemFooterBarButtonClickListener implements View.OnClickListener {
        private final RenviZaHomeItem item;
        private final HomeRenviZaPresenter presenter;

        OnDeviceItemFooterBarButtonClickListener(HomeRenviZaPresenter presenter, RenviZaHomeItem item) {
            this.item = item;
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            // Only the four footer ids are handled; any other view id does nothing.
            switch (v.getId()) {
                case R.id.device_settings:
                    presenter.onItemSettingClick(item);
                    break;
                case R.id.device_history_events:
                    presenter.onItemHistoryClick(item);
                    break;
                case R.id.device_live_entry:
                    presenter.onItemNewPlayerClick(item);
                    break;
                case R.id.device_playback_entry:
                    presenter.onItemReplayClick(item);
                    break;
            }
        }
    }
}
