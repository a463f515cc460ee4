/*
 * Feeds a RecyclerView with a flat list of date header rows and motion event rows, plus one extra
 * footer row after the last entry. The presenter pushes each new list through
 * notifyDataSetChanged(List), which replaces the adapter's own copy. getItemViewType then picks a
 * layout for each position, onCreateViewHolder inflates the matching data-binding layout, and
 * onBindViewHolder binds the list entry to it. Event rows first show a placeholder and then load
 * their cover picture off the main thread through the AmazonClientManager. The presenter is also
 * set on each event row's binding.
 */
package com.melsatra.mynetvue4.ui.menu2.event;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.RenvizaMotionDateItemBinding;
import com.melsatra.mynetvue4.databinding.RenvizaMotionItemBinding;
import com.melsatra.mynetvue4.databinding.RenvizaMotionListFooterBinding;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryImageType;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionDateItem;
import com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionEvent;
import com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionGeneralItem;
import com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionListItem;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RenvizaMotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final Logger LOG = LoggerFactory.getLogger(RenvizaMotionAdapter.class.getSimpleName());

    /**
     * These values must match what RenvizaMotionListItem.getItemType() returns, because
     * getItemViewType passes that value straight to onCreateViewHolder.
     */
    private static final int ITEM_VIEW     = 1;
    private static final int DATE_ITEM_VIEW = 0;
    /**
     * Never taken from a list item here; getItemViewType returns it only for the position one past
     * the last data entry.
     */
    private static final int FOOTER_VIEW   = 3;
    /**
     * Set on every event row binding in onCreateViewHolder.
     */
    private RenvizaMotionPresenter mPresenter                  = null;

    private AmazonClientManager   mAmazonClientManager        = null;
    private List<RenvizaMotionListItem> mDataList                 = new ArrayList<>();

    private DeviceNodeManager     nodeManager                 = null;
    /**
     * The same image style is passed to both the placeholder and the cover picture, so both fill
     * the image view the same way.
     */
    private HistoryImageType      imageType                   = HistoryImageType.ROUND_CORNER_CENTER_CROP;
    public RenvizaMotionAdapter(RenvizaMotionPresenter presenter, AmazonClientManager amazonClientManager,
                               DeviceNodeManager nodeManager) {
        this.mPresenter = presenter;
        this.mAmazonClientManager = amazonClientManager;
        this.nodeManager = nodeManager;
    }

    /**
     * Replaces the whole data set rather than appending: the list is cleared, filled with the
     * caller's items, and a full redraw is requested. Because the items are copied into mDataList,
     * later changes to the caller's list are not seen until this is called again.
     */
    public void notifyDataSetChanged(List<RenvizaMotionListItem> imageDate) {
        mDataList.clear();
        mDataList.addAll(imageDate);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType. Any value other than ITEM_VIEW or DATE_ITEM_VIEW,
        // including FOOTER_VIEW, falls through to the footer layout.
        if (viewType == ITEM_VIEW) {
            RenvizaMotionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.renviza_motion_item, parent, false);
            binding.setPresenter(mPresenter);
            MotionItemBindingHolder holder = new MotionItemBindingHolder(binding.getRoot());
            // The binding is kept on the holder so onBindViewHolder can reach the layout's views
            // without looking them up again.
            holder.setBinding(binding);
            return holder;
        } else if (viewType == DATE_ITEM_VIEW) {
            RenvizaMotionDateItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.renviza_motion_date_item, parent, false);
            DateItemBindingHolder holder = new DateItemBindingHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        } else {
            RenvizaMotionListFooterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.renviza_motion_list_footer, parent, false);
            FooterBindingHolder holder = new FooterBindingHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides the branch. The footer holder has nothing
        // to bind.
        if (holder instanceof MotionItemBindingHolder) {
            MotionItemBindingHolder motionHolder = (MotionItemBindingHolder)holder;
            RenvizaMotionItemBinding binding = motionHolder.getBinding();
            Context              context = binding.getRoot().getContext();
            // The cast relies on ITEM_VIEW positions holding RenvizaMotionGeneralItem entries. The
            // event's mKey decides below whether a cover picture is fetched.
            String mKey = ((RenvizaMotionGeneralItem)mDataList.get(position)).mMotionEvent.mKey;
            binding.setItem((RenvizaMotionGeneralItem)mDataList.get(position));

            // The placeholder colour is shown first on every bind, so a recycled view does not
            // keep the previous row's picture while the new one loads. Rows with a null mKey keep
            // only this placeholder.
            HistoryUtils.showImage(context, binding.itemImage, R.color.nv_event_frame_bg, imageType);
            if(mKey != null) {
                downloadPreview(position, context, motionHolder);
            }
        } else if (holder instanceof DateItemBindingHolder) {
            DateItemBindingHolder dateHolder = (DateItemBindingHolder)holder;
            RenvizaMotionDateItemBinding binding = dateHolder.getBinding();
            binding.setItem((RenvizaMotionDateItem)mDataList.get(position));
        } else if(holder instanceof FooterBindingHolder) {

        }
    }

    private void downloadPreview(int position, Context context, MotionItemBindingHolder holder) {
        // Observable.just reads the entry at bind time on the calling thread. The picture call
        // itself runs inside map on an io thread, and the result comes back to the main thread
        // only for logging.
        Observable.just(mDataList.get(position))
                .map(item -> {
                    // Date entries pass through without loading anything.
                    if (item instanceof RenvizaMotionGeneralItem) {
                        RenvizaMotionGeneralItem motionItem = (RenvizaMotionGeneralItem) item;
                        ImageView view = holder.getBinding().itemImage;
                        RenvizaMotionEvent event= motionItem.mMotionEvent;
                        HistoryUtils.displayRenviZaMotionCoverPicture(context, view, mAmazonClientManager, event, imageType);
                    }
                    // The value is always true; a failure shows up only as an exception thrown by
                    // the picture call, which reaches the error handler.
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    LOG.info("show image successfully");
                }, error -> {
                    LOG.info("download image failed, {}", error.getMessage());
                    LOG.error(Log.getStackTraceString(error));
                });
    }

    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return 0;
        }
        // One extra row is counted for the footer. For example, three data entries give a count of
        // 4, with position 3 being the footer.
        return mDataList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to mDataList.size() is the footer. With an empty list, position 0 is
        // the footer and no data entry is read.
        if (mDataList != null && position == mDataList.size()) {
            return FOOTER_VIEW;
        }

        return mDataList.get(position).getItemType();
    }

    /**
     * Holds the date header binding, created once in onCreateViewHolder and given a new
     * RenvizaMotionDateItem on each bind.
     */
    private static class DateItemBindingHolder extends RecyclerView.ViewHolder {
        private RenvizaMotionDateItemBinding mBinding;

        public DateItemBindingHolder(View itemView) {
            super(itemView);

        }

        public RenvizaMotionDateItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(RenvizaMotionDateItemBinding mBinding) {
            this.mBinding = mBinding;
        }
    }

    /**
     * Holds the event row binding; both onBindViewHolder and downloadPreview reach the image view
     * through it.
     */
    private static class MotionItemBindingHolder extends RecyclerView.ViewHolder {
        private RenvizaMotionItemBinding mBinding;

        public MotionItemBindingHolder(View itemView) {
            super(itemView);

        }

        public RenvizaMotionItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(RenvizaMotionItemBinding mBinding) {
            this.mBinding = mBinding;
        }
    }

    /**
     * Footer holder; its binding is stored, but nothing is bound into it.
     */
    private static class FooterBindingHolder extends RecyclerView.ViewHolder {
        private RenvizaMotionListFooterBinding mBinding;

        public FooterBindingHolder(View itemView) {
            super(itemView);

        }

        public RenvizaMotionListFooterBinding getBinding() {
            return mBinding;
        }

        public void setBinding(RenvizaMotionListFooterBinding mBinding) {
            this.mBinding = mBinding;
        }
    }
}
