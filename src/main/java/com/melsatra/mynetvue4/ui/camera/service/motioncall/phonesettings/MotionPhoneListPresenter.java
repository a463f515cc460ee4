/*
 * Loads a device's motion-call phones from the server into the model's list and shows them in a
 * recycler view of plain text rows. A load runs on the io scheduler and is started by
 * pull-to-refresh, by the activity's onResume and after a delete succeeds. The title button opens
 * the number input screen. A long press on a row asks for confirmation and then deletes that phone
 * on the server.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.device.motion.PhoneInfo;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneSettingsBinding;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.Collections;

import in.srain.cube.views.ptr.PtrFrameLayout;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Lists the device's motion-call phones; a long press deletes one, the title button adds one. */
public class MotionPhoneListPresenter {
    private final MotionPhoneListActivity mActivity;
    private final MotionPhoneListModel mModel;
    private final ActivityMotionPhoneSettingsBinding mBinding;
    private final DeviceManager mDeviceManager;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code as text views with 32-pixel padding on each side, full width
            // and as tall as their text.
            TextView view = new TextView(parent.getContext());
            view.setPadding(32, 32, 32, 32);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhoneInfo phone = mModel.mPhones.get(position);
            ((TextView) holder.itemView).setText(phone.countryCode + " " + phone.phoneNumber);
            // The listener is set on each bind, so a reused row deletes the phone now at its
            // position, not the one it showed before.
            holder.itemView.setOnLongClickListener(v -> {
                confirmDelete(phone);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mModel.mPhones.size();
        }
    };

    public MotionPhoneListPresenter(MotionPhoneListActivity activity, MotionPhoneListModel model,
                                    ActivityMotionPhoneSettingsBinding binding, DeviceManager deviceManager) {
        mActivity = activity;
        mModel = model;
        mBinding = binding;
        mDeviceManager = deviceManager;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(mAdapter);
        // Pulling the list down reloads it through refresh.
        binding.phonePtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
    }

    public void refresh() {
        // The fetch runs on the io scheduler; the progress bar is shown from the subscribing
        // thread, since subscribeOn sits above doOnSubscribe.
        Observable.fromCallable(() -> mDeviceManager.getMotionCallPhoneInfo(mModel.mNode.webEndpoint, mModel.mNode.deviceID))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mBinding.phonePb.setVisibility(View.VISIBLE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(phones -> {
                    // Both outcomes hide the progress bar and end the pull-to-refresh animation,
                    // so neither is left running after a failed load.
                    finishLoading();
                    mModel.mPhones.clear();
                    // The list is cleared and refilled on the main thread just before the adapter
                    // is notified; a null result leaves it empty.
                    if (phones != null) mModel.mPhones.addAll(phones);
                    mAdapter.notifyDataSetChanged();
                }, e -> {
                    finishLoading();
                    ExceptionUtils.handleException(mActivity, e);
                });
    }

    private void finishLoading() {
        mBinding.phonePb.setVisibility(View.GONE);
        mBinding.phonePtrLayout.refreshComplete();
    }

    public void onAddClick(View view) {
        MotionPhoneInputActivity.start(mActivity, mModel.mNode);
    }

    private void confirmDelete(PhoneInfo phone) {
        // The confirmation text includes the phone number, and cancel is given no action.
        DialogUtils.showDialogFragment(mActivity, NVDialogFragment.newInstance(mActivity,
                        mActivity.getString(R.string.motion_call_phone_delete_tips, phone.phoneNumber))
                .setPositiveBtn(R.string.form_confirm, () -> delete(phone))
                .setNegativeBtn(R.string.dialog_cancel, null));
    }

    /**
     * The phone is sent as a one-element list, and on success the list is reloaded from the server
     * rather than the row being removed locally.
     */
    private void delete(PhoneInfo phone) {
        Observable.fromCallable(() -> {
                    mDeviceManager.deleteMotionCallPhoneInfo(mModel.mNode.webEndpoint, mModel.mNode.deviceID, Collections.singletonList(phone));
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> refresh(), e -> ExceptionUtils.handleException(mActivity, e));
    }
}
