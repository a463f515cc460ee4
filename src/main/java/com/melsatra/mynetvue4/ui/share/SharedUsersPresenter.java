/*
 * Runs the shared-users list screen. init wires the adapter, title bar and pull-to-refresh header,
 * then starts the first load. The adapter calls back onItemChcek for a row to delete and
 * onAddItenClick to add one; these lead to deleteSharing and share, which update the adapter's
 * rows without reloading the list. model.deleteMode, the adapter's mode and the title's right text
 * are kept in step as the edit state. Only the list load is held in listTask, so a new load or
 * release can cancel it.
 */
package com.melsatra.mynetvue4.ui.share;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.packet.rest.local.pojo.NVDeviceSharing;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.SharedUsersBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import in.srain.cube.views.ptr.PtrFrameLayout;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the users a device is shared with (L /sharings/device/{id}), shares it with another user
 * (L /sharings) and removes a sharing (L /sharing/{id}). Requests go to the device's own web
 * endpoint.
 */
public class SharedUsersPresenter implements SharedAdapter.shareItemListener {
    private static final Logger LOG = LoggerFactory.getLogger(SharedUsersPresenter.class.getSimpleName());

    private final BaseActivity activity;
    private final SharedUsersModel model;
    private final SharedUsersBinding binding;
    private final DeviceManager deviceManager;
    /**
     * Created in the constructor with the same managers, so the presenter owns the adapter and its
     * rows.
     */
    private final SharedAdapter adapter;
    /**
     * The current list request, kept so a refresh or release can unsubscribe it.
     */
    private Subscription listTask;

    public SharedUsersPresenter(BaseActivity activity, SharedUsersModel model, SharedUsersBinding binding,
                                DeviceManager deviceManager, AmazonClientManager amazonClientManager) {
        this.activity = activity;
        this.model = model;
        this.binding = binding;
        this.deviceManager = deviceManager;
        this.adapter = new SharedAdapter(activity, amazonClientManager, deviceManager);
    }

    /**
     * The listener and footer are set on the adapter before it is attached. The spinner is shown
     * only for this first load, while later refreshes use the pull header instead.
     */
    public void init() {
        adapter.setShareItemListener(this);
        adapter.setFooterView();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);

        binding.titleBar.setOnLeftBtnClick(v -> activity.finish());
        binding.titleBar.setRightText(R.string.edit);
        binding.titleBar.setOnRightBtnClick(this::onEditClick);

        NVHeader header = new NVHeader(activity);
        binding.sharePtrLayout.setHeaderView(header);
        binding.sharePtrLayout.addPtrUIHandler(header);
        binding.sharePtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadSharings();
            }
        });
        binding.sharePb.setVisibility(View.VISIBLE);
        loadSharings();
    }

    /**
     * Toggles edit mode. Example: in normal mode a tap sets deleteMode to true, puts the adapter
     * in delete mode and shows the done label; the next tap reverses all three.
     */
    public void onEditClick(View v) {
        boolean delete = !model.deleteMode.get();
        model.deleteMode.set(delete);
        adapter.setMode(delete);
        binding.titleBar.setRightText(delete ? R.string.done : R.string.edit);
    }

    public void loadSharings() {
        // Unsubscribing first means a pull-to-refresh during a running load drops the older
        // result, so only the newest list reaches the adapter.
        RxJavaUtils.unsubscribe(listTask);
        // The list call takes only the device ID, unlike share and delete, which also pass the web
        // endpoint.
        listTask = Observable.fromCallable(() -> deviceManager.getSharingList(model.node.deviceID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Both outcomes hide the spinner and end the refresh, or the pull header would
                    // stay open; a null list is shown as empty.
                    binding.sharePb.setVisibility(View.GONE);
                    binding.sharePtrLayout.refreshComplete();
                    adapter.notifyDataSetChanged(list == null ? java.util.Collections.emptyList() : list);
                }, e -> {
                    binding.sharePb.setVisibility(View.GONE);
                    binding.sharePtrLayout.refreshComplete();
                    ExceptionUtils.handleException(activity, e);
                });
    }

    @Override
    public void onItemChcek(final NVDeviceSharing sharing) {
        // Nothing is removed until the user confirms, and the dialog names the user the device is
        // shared with.
        DialogUtils.showDialogFragment(activity, NVDialogFragment
                .newInstance(activity, activity.getString(R.string.device_share_delete_tips, sharing.toUsername))
                .setPositiveBtn(R.string.dialog_confirm, () -> deleteSharing(sharing))
                .setNegativeBtn(R.string.dialog_cancel, null));
    }

    @Override
    public void onAddItenClick() {
        // An email-type field built in code is the dialog's content. The typed name is trimmed,
        // and an empty one is dropped without any message.
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input.setHint(R.string.device_share_input_hint);
        DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity)
                .setContentView(input)
                .setPositiveBtn(R.string.dialog_confirm, () -> {
                    String name = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) share(name);
                })
                .setNegativeBtn(R.string.dialog_cancel, null));
    }

    private void share(final String userName) {
        // Each request gets its own progress dialog in a local variable, so overlapping share and
        // delete calls each dismiss only their own.
        final NVDialogFragment progress = NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, progress, "share progress");
        Observable.fromCallable(() -> deviceManager.share(model.node.webEndpoint, model.node.deviceID, userName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sharing -> {
                    DialogUtils.dismissDialog(activity, progress);
                    // The returned sharing is appended to the adapter instead of reloading the
                    // list, and edit mode ends by resetting the flag and the title text.
                    adapter.addNotifyDataSetChanged(sharing);
                    model.deleteMode.set(false);
                    binding.titleBar.setRightText(R.string.edit);
                }, e -> {
                    DialogUtils.dismissDialog(activity, progress);
                    LOG.info("share failed: {}", e.getMessage());
                    ExceptionUtils.handleException(activity, e);
                });
    }

    private void deleteSharing(final NVDeviceSharing sharing) {
        final NVDialogFragment progress = NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, progress, "share progress");
        // Returns true only to give the stream a value, because the delete call has no result.
        Observable.fromCallable(() -> {
            deviceManager.deleteSharing(model.node.webEndpoint, sharing.sharingID);
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    DialogUtils.dismissDialog(activity, progress);
                    // Edit mode ends only when the adapter returns true for the removal.
                    if (adapter.removeNotifyDataSetChanged(sharing)) {
                        model.deleteMode.set(false);
                        binding.titleBar.setRightText(R.string.edit);
                    }
                }, e -> {
                    DialogUtils.dismissDialog(activity, progress);
                    LOG.info("delete sharing failed: {}", e.getMessage());
                    ExceptionUtils.handleException(activity, e);
                });
    }

    public void release() {
        // Only the list request is cancelled here; share and delete subscriptions are not held, so
        // they are not cancelled.
        RxJavaUtils.unsubscribe(listTask);
    }
}
