/*
 * Keeps its own list of purchased services, which is replaced as a whole through the list overload
 * of notifyDataSetChanged. Each service is drawn as a plain TextView built in code, with the pack
 * text from PayUtils on the first line and the expiry text from MotionCallUtils on the second.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.purchasehistory;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.device.motion.MotionService;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.melsatra.mynetvue4.ui.pay.PayUtils;

import java.util.ArrayList;
import java.util.List;

/** One row per motion-call package bought for the device: which pack and until when. */
public class PurchaseHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int NORMAL_TYPE = 0;

    private final BaseActivity mActivity;
    /**
     * The adapter owns this list: callers' elements are copied in, so later changes to the
     * caller's list don't show until the next refresh.
     */
    private final List<MotionService> mItems = new ArrayList<>();

    public PurchaseHistoryAdapter(BaseActivity activity, DeviceManager manager) {
        mActivity = activity;
    }

    /**
     * Exposes the single row type, which getItemViewType returns for every position.
     */
    public int getNormalType() {
        return NORMAL_TYPE;
    }

    public void notifyDataSetChanged(List<MotionService> services) {
        mItems.clear();
        // A null list just empties the view.
        if (services != null) mItems.addAll(services);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Padding values are in pixels.
        view.setPadding(32, 24, 32, 24);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MotionService service = mItems.get(position);
        ((TextView) holder.itemView).setText(PayUtils.getServiceTypeText(mActivity, service.serviceType)
                + "\n" + MotionCallUtils.getExpiredDate(service.expireTime));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
