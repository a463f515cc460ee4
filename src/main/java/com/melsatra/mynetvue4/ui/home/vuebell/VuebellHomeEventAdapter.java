/*
 * Backs the gallery RecyclerView with the history items of the current device. HomePresenter fills
 * it through setItemList, replacing the items on a fresh load and appending on pull-up, or clears
 * getItemList directly, and then calls notifyDataSetChanged. Each row is a data-bound item view
 * given its item, position and the presenter. Its cover image is reset to a placeholder, then
 * loaded on an io thread for the model's current device.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.ItemListEventBinding;
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.view.loadImage.LoadImage;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VuebellHomeEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Logger LOG = LoggerFactory.getLogger(VuebellHomeEventAdapter.class.getSimpleName());
    /**
     * Created once and never reassigned. Callers change it through getItemList and setItemList.
     */
    private List<HistoryItem> mItemList = new ArrayList<>();
    private BaseActivity mActivity;
    private AmazonClientManager mAmazonClientManager;
    private HomeModel mModel;
    private HomePresenter mPresenter;

    public VuebellHomeEventAdapter(BaseActivity activity , HomeModel model , AmazonClientManager amazonClientManager , HomePresenter presenter) {
        mActivity = activity;
        mModel = model;
        mAmazonClientManager = amazonClientManager;
        mPresenter = presenter;
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged. For example, 15 items plus a
     * pull-up page of 15 gives 30, and a fresh load of 3 leaves 3.
     */
    public void setItemList(List<HistoryItem> itemList , boolean isPullUp) {
        if (!isPullUp) {
            mItemList.clear();
        }
        mItemList.addAll(itemList);
    }

    /**
     * Returns the live list, not a copy, so clearing it empties the adapter once it is notified.
     */
    public List<HistoryItem> getItemList() {
        return mItemList;
    }

    /**
     * Inflates the row through data binding and stores the binding on the holder, since the
     * holder's constructor takes only the root view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemListEventBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_list_event, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BindingHolder bindingHolder = (BindingHolder) holder;
        bindingHolder.getBinding().setItem(mItemList.get(position));
        bindingHolder.getBinding().setPosition(position);
        bindingHolder.getBinding().setPresenter(mPresenter);
        // Applies the bound values now rather than on the next frame, before the image load
        // starts.
        bindingHolder.getBinding().executePendingBindings();
        setImage(bindingHolder, position);
    }

    /**
     * The placeholder is set first, so a recycled row does not keep the picture of its earlier
     * item. An empty key leaves the placeholder; the file path is only logged.
     */
    private void setImage(final BindingHolder holder, int position) {
        Context context = holder.getBinding().getRoot().getContext();
        holder.getBinding().itemImageId.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.event_image_default));

        HistoryItem item = mItemList.get(position);
        String key = item.getKey();
        if(TextUtils.isEmpty(key)) {
            LOG.warn("invalid key: pos:{}, alarmID:{}, type:{}", position, item.getAlarmId(), item.getEventType());
            return;
        }
        String filePath = HistoryUtils.getAlarmEventFilePath(key);
        LOG.debug("position:{}, file.exist:{}, time:{}", position, FileUtils.isFileExist(filePath), item.mTime);
        downloadPreviewImage(position, holder, context);
    }

    /**
     * The display call runs inside map on an io thread and uses the model's current device at that
     * moment. The success value is ignored, and failures are logged with the position.
     */
    private void downloadPreviewImage(final int position, final BindingHolder holder , final Context context) {
        Observable.just(mItemList.get(position))
                .map(new Func1<HistoryItem, Boolean>() {
                    @Override
                    public Boolean call(HistoryItem item) {
                        LoadImage loadImage = holder.getBinding().itemImageId;
                        NVLocalDeviceNode device = mModel.getCurrNode();
                        HistoryUtils.displayHistoryItemCoverPicture(context, loadImage, mAmazonClientManager, device, item);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean fileDownloaded) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.error("download image failed, {}, err:{}", position, Throwables
                                .getStackTraceAsString(throwable));
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    /**
     * Holds the row binding, which stays null until setBinding runs after construction.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder {
        private ItemListEventBinding mBinding;
        public BindingHolder(View itemView) {
            super(itemView);
        }
        public ItemListEventBinding getBinding() { return mBinding; }
        public void setBinding(ItemListEventBinding binding) {
            mBinding = binding;
        }
    }
}
