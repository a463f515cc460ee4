/*
 * Lists the users a device is shared with in a RecyclerView, followed by one footer row for adding
 * another user. The last position, which equals the list size, is always the footer, and every
 * earlier position binds the NVDeviceSharing at the same index. A delete-mode flag swaps each
 * row's avatar for a checkbox. Checkbox taps and the footer's add control are reported through
 * shareItemListener. The notify methods replace, append to or shrink the list, and each of them
 * refreshes the whole view.
 */
package com.melsatra.mynetvue4.ui.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.pojo.NVDeviceSharing;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.CircleImageView;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SharedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static Logger LOG = LoggerFactory.getLogger(SharedAdapter.class.getSimpleName());
    private static final int TYPE_FOOT = 2;//底部 类型
    private static final int TYPE_NORMAL = 3;//普通项 类型

    protected BaseActivity mContext;
    protected View mFooterView;
    /**
     * Owned by the adapter unless setItemList swaps in the caller's list.
     */
    private List<NVDeviceSharing> mItemList = new ArrayList<>();
    /**
     * True shows row checkboxes instead of avatars.
     */
    private boolean isDelModel = false;
    shareItemListener listener;
    AmazonClientManager mAmazonClientManager;

    public SharedAdapter(BaseActivity context, AmazonClientManager amazonClientManager, DeviceManager deviceManager) {
        mContext = context;
        mAmazonClientManager = amazonClientManager;
    }

    public void setShareItemListener(shareItemListener listener){
        this.listener = listener;
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not seen.
     */
    public void notifyDataSetChanged(List<NVDeviceSharing> list) {
        mItemList.clear();
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    public boolean removeNotifyDataSetChanged(NVDeviceSharing item) {
        // After removal, delete mode stays on while rows remain and turns off once the list is
        // empty; the return value tells the caller whether the list is now empty.
        mItemList.remove(item);

        if (mItemList.isEmpty()) {
            isDelModel = false;
        }
        else {
            isDelModel = true;
        }
        notifyDataSetChanged();
        return mItemList.isEmpty();
    }

    public boolean addNotifyDataSetChanged(NVDeviceSharing item) {
        mItemList.add(item);
        // Adding leaves delete mode; the returned flag is false here because the list now holds at
        // least one entry.
        isDelModel = false;
        notifyDataSetChanged();
        return mItemList.isEmpty();
    }

    public void setFooterView() {
        // The footer view is built once and reused by onCreateViewHolder for the footer type.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_shared_users_add, null);
        TextView tv = (TextView) mFooterView.findViewById(R.id.add_tips);
        tv.setText(mContext.getString(R.string.device_share_tips, mContext.getString(R.string.app_name)));
        mFooterView.findViewById(R.id.my_tips_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTips();
            }
        });

        // The footer sits at the last position: with three users getItemCount() is 4 and the
        // footer is inserted at position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    private void showDialogTips() {
        String appName = mContext.getString(R.string.app_name);
        String dialogTips = mContext.getString(R.string.device_share_dialog_tips, appName, appName);
        DialogUtils.showDialogFragment(mContext, NVDialogFragment.newInstanceWithStyleAndLayout(mContext, 0, dialogTips, R.style.AddDeviceDialogStyle, R.layout.add_device_image_diaglog_view)
                .setNeutralButton(R.string.form_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, true));
    }

    public void setItemList(List<NVDeviceSharing> itemList) {
        // Keeps a reference to the given list instead of copying it, and triggers no refresh.
        mItemList = itemList;
    }

    public void setMode(boolean isDel) {
        isDelModel = isDel;
        notifyDataSetChanged();
    }

    /**
     * With an empty list the only position, 0, is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        //加入Item的类型判断
        if (position == getItemCount() - 1) return TYPE_FOOT;
        else return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOT) {
            return new AddHolder(mFooterView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_share_user, null);
            return new ShareHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer's checkbox acts as the add button and only forwards the tap to the listener.
        if (holder instanceof AddHolder) {
            ((AddHolder) holder).cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null)
                        listener.onAddItenClick();
                }
            });
        } else {
            final ShareHolder mHolder = (ShareHolder) holder;
            final NVDeviceSharing item = mItemList.get(position);
            // Checkbox and avatar are mutually exclusive: delete mode shows the checkbox, normal
            // mode shows the avatar.
            mHolder.cb.setVisibility(isDelModel ? View.VISIBLE : View.GONE);
            mHolder.head.setVisibility(isDelModel ? View.GONE : View.VISIBLE);
            mHolder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up at click time by the position bound here, not taken
                    // from the item captured above.
                    if(listener!=null)
                        listener.onItemChcek(mItemList.get(position));
                }
            });
            mHolder.shareTV.setText(item.toUsername);
            setImage(item, mHolder.head, position);
        }
    }

    private void setImage(NVDeviceSharing device, CircleImageView head, int position) {
        // Falls back to the view's own context when the adapter was built with a null activity.
        Context ctx = mContext == null ? head.getContext() : mContext;
        // The default head image is set first so a recycled row never keeps another user's avatar
        // when this entry has no icon.
        head.setImageResource(R.drawable.head);
        if(device == null || TextUtils.isEmpty(device.icon)) {
            LOG.warn("invalid arg: icon:{}", device == null ? null : device.icon);
            return;
        }

        LOG.info("user:{}, avatar:{}", device.toUsername, device.icon);
        HistoryUtils.displaySharedUserAvatar(ctx,
                                            head,
                                            mAmazonClientManager,
                                            device.icon);
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer.
        return mItemList.size() + 1;
    }

    public class ShareHolder extends RecyclerView.ViewHolder {
        TextView shareTV;
        CheckBox cb;
        CircleImageView head;

        public ShareHolder(View v) {
            super(v);
            shareTV = (TextView) v.findViewById(R.id.share_name_tv);
            cb = (CheckBox) v.findViewById(R.id.share_cb);
            head = (CircleImageView) v.findViewById(R.id.head);
        }
    }

    public class AddHolder extends RecyclerView.ViewHolder {
        CheckBox cb;

        public AddHolder(View v) {
            super(v);
            cb = (CheckBox) v.findViewById(R.id.add_cb);
        }
    }

    /**
     * Lets subclasses compare against the normal row type.
     */
    protected int getNormalType() {
        return TYPE_NORMAL;
    }

    public interface shareItemListener{
        void onItemChcek(NVDeviceSharing shareDevice);
        void onAddItenClick();
    }
}
