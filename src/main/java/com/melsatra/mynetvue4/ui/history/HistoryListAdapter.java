/*
 * Feeds a RecyclerView with history items plus one trailing footer row. Items arrive through
 * setItemList, which either replaces or extends the internal list and records whether every event
 * has been loaded in a public observable flag; the footer binding is given the adapter itself.
 * Each normal row is bound to its HistoryItem and the presenter. It then gets a placeholder cover
 * image and, for items that show visitor head info, a placeholder avatar. The real images are
 * loaded by RxJava pipelines that subscribe on the io scheduler and observe on the main thread.
 */
package com.melsatra.mynetvue4.ui.history;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.HistoryFooterViewBinding;
import com.melsatra.mynetvue4.databinding.HistoryItemBinding;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger LOG = LoggerFactory.getLogger(HistoryListAdapter.class.getSimpleName());
    /**
     * View type codes: getItemViewType returns FOOTER_VIEW for the one position just past the last
     * item and NORMAL_VIEW for every other position.
     */
    protected static final int FOOTER_VIEW = 1;
    protected static final int NORMAL_VIEW = 2;

    private List<HistoryItem> mItemList = new ArrayList<>();
    public ObservableBoolean mIsAllEventLoaded = new ObservableBoolean(false);

    private HistoryPresenterInterface mPresenter;
    private HistoryManager mHistoryManager;
    private AmazonClientManager mAmazonClientManager;
    private NVLocalDeviceNode mNode;

    public HistoryListAdapter(HistoryPresenterInterface presenter, AmazonClientManager amazonClientManager, HistoryManager historyManager, NVLocalDeviceNode node){
        mPresenter = presenter;
        mAmazonClientManager = amazonClientManager;
        mHistoryManager = historyManager;
        mNode = node;
    }

    public class FooterBindingHolder extends RecyclerView.ViewHolder {
        private HistoryFooterViewBinding mBinding;
        public FooterBindingHolder(View itemView) {
            super(itemView);
        }

        public HistoryFooterViewBinding getBinding() {
            return mBinding;
        }

        public void setBinding(HistoryFooterViewBinding mBinding) {
            this.mBinding = mBinding;
        }
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private HistoryItemBinding mBinding;
        public BindingHolder(View itemView) {
            super(itemView);
        }

        public HistoryItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(HistoryItemBinding mBinding) {
            this.mBinding = mBinding;
        }

    }

    /**
     * With isHistoryRefresh true the new items are appended, as a further page; with false the
     * list is cleared first. Example: with 20 shown, a refresh with 10 gives 30, while a
     * non-refresh with 10 gives 10. No notify method is called here, so the rows change only once
     * one is called elsewhere.
     */
    public void setItemList(List<HistoryItem> itemList, boolean isHistoryRefresh, boolean isAllEventLoaded){
        if(!isHistoryRefresh){
            mItemList.clear();
        }
        mItemList.addAll(itemList);
        mIsAllEventLoaded.set(isAllEventLoaded);
    }

    /**
     * Returns the live list rather than a copy, so edits through it change what the adapter binds.
     */
    public List<HistoryItem> getItemList(){
        return  mItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer rows get the adapter itself as their binding variable; normal rows get the
        // presenter held at creation time.
        if(viewType == FOOTER_VIEW){
            HistoryFooterViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.history_footer_view,
                    parent,
                    false);
            binding.setAdapter(this);
            FooterBindingHolder holder = new FooterBindingHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }else {
            HistoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.history_item,
                    parent,
                    false);
            binding.setPresenter(mPresenter);
            BindingHolder holder = new BindingHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof BindingHolder){
            BindingHolder bindingHolder = (BindingHolder)holder;
            bindingHolder.getBinding().setItem(mItemList.get(position));
            // Applies the new item at once, so a recycled row does not briefly show the previous
            // item's data before the image loads start.
            bindingHolder.getBinding().executePendingBindings();
            setImage(bindingHolder, position);
            setHeadImage(bindingHolder, position);
        }else if(holder instanceof FooterBindingHolder){
            // footer is bound to the adapter in onCreateViewHolder
        }
    }

    /**
     * Only items whose showVistorHeadInfo is true are touched. The placeholder avatar is set
     * first, and a download starts only when the description, its contact and the contact's avatar
     * key are all non-null.
     */
    private void setHeadImage(BindingHolder holder, int position){//Setting the head portrait of operator for the smartguard replay
        if(mItemList.get(position).showVistorHeadInfo()) {
            Context context = holder.getBinding().getRoot().getContext();
            holder.getBinding().userHead.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.history_profile));
            SmartGuardDescription smartGuardDescription = mItemList.get(position).getSmartGuardDescription();
            if (smartGuardDescription != null && smartGuardDescription.contact != null && smartGuardDescription.contact.avatar != null) {
                downloadPreviewImage(context, holder, position, true);
            }
        }
    }

    private void setImage(BindingHolder holder, int position){
        Context context = holder.getBinding().getRoot().getContext();
        // The default drawable is set before any load so a recycled row does not keep the previous
        // item's picture; rows whose item has a null mKey keep the default.
        holder.getBinding().eventImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.history_default));
        if (mItemList.get(position).mKey != null) {
            String path = HistoryUtils.getAlarmEventFilePath(mItemList.get(position).mKey);
            // Logs whether a cached file already exists for this key; the download below is
            // started either way.
            LOG.info("position:{} ,file.exist: {}, time:{}", position, FileUtils.isFileExist(path), mItemList.get(position).mTime);
            downloadPreviewImage(context, holder, position, false);
        }
    }

    /**
     * Loads the avatar when isAvatar is true, otherwise the cover picture, for the item read from
     * the list at call time. The display helper runs inside map on an io thread. The main-thread
     * subscriber only logs success or the full stack trace of a failure.
     */
    private void downloadPreviewImage(Context context, BindingHolder holder, int position, boolean isAvatar){
        Observable.just(mItemList.get(position))
                .map(item -> {
                    if(isAvatar){
                        CircleImageView userHead = holder.getBinding().userHead;
                        // The avatar key is read again from the item; setHeadImage checked the
                        // whole chain for null before calling with isAvatar true.
                        String key = item.getSmartGuardDescription().contact.avatar;
                        HistoryUtils.displaySmartGuardAvatar(context, userHead, mAmazonClientManager, key);
                    }else {
                        HistoryUtils.displayHistoryItemCoverPicture(context, holder.getBinding().eventImage, mAmazonClientManager, mNode, item);
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            LOG.info("show image successfully, position:{}", position);
                        },
                        throwable -> {
                            LOG.error("download image failed: err:{}", Throwables.getStackTraceAsString(throwable));
                        }
                )
        ;
    }

    /**
     * One extra row is counted for the footer, so an empty list still gives 1. For example, 5
     * items give 6 rows, with the footer at position 5.
     */
    @Override
    public int getItemCount() {
        if(mItemList == null){
            return 0;
        }
        return mItemList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(mItemList != null && position == mItemList.size()){
            return FOOTER_VIEW;
        }
        return NORMAL_VIEW;
    }

    /**
     * If no presenter is held yet, the argument is taken even when null; otherwise only a
     * different non-null presenter replaces it. Rows already created keep the presenter bound in
     * onCreateViewHolder.
     */
    public void setPresenter(HistoryPresenterInterface presenter){
        if(mPresenter == null){
            mPresenter = presenter;
            return;
        }
        if(presenter != null && mPresenter != presenter) {
            mPresenter = presenter;
        }
    }

    /**
     * The position is used as the id, so an item's id changes when items are inserted before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
