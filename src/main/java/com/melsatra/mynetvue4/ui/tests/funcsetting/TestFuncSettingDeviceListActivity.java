/*
 * Lists the signed-in user's devices on a debug screen. Tapping a row opens
 * FuncSettingTestActivity for that device's serial number. The activity owns the model list and
 * the adapter that reads it, and TestFuncSettingDeviceListPresenter gets both managers for
 * loading. A list reload starts on create and again on each pull-to-refresh. setNodeList replaces
 * the rows, and completeRefresh ends the pull indicator.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityTestFuncSettingDeviceListBinding;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.view.NvPtrFrameLayout;

import java.util.List;

import javax.inject.Inject;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** Debug screen: the user's own devices; one opens the raw function-setting test screen. */
public class TestFuncSettingDeviceListActivity extends BaseUserActivity {
    /**
     * Filled by TestFuncSettingDeviceListActivity_MembersInjector when the user component injects
     * this activity, and passed on to the presenter.
     */
    @Inject
    DeviceManager deviceManager;
    @Inject
    PaymentManager paymentManager;

    private ActivityTestFuncSettingDeviceListBinding mBinding;
    /**
     * The adapter below reads this list directly, so every change to it must be followed by a
     * notify call, as setNodeList does.
     */
    private final TestFuncSettingDeviceListModel mModel = new TestFuncSettingDeviceListModel();
    private TestFuncSettingDeviceListPresenter mPresenter;
    /**
     * A plain adapter: every row is a TextView holding the device name and serial number on two
     * lines.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // The padding is in pixels, not dp.
            view.setPadding(32, 32, 32, 32);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NVLocalDeviceNode node = mModel.nodes.get(position);
            ((TextView) holder.itemView).setText(node.deviceName + "\n" + node.getSerialNumber());
            // The serial number is the only thing passed to the next screen, which resolves the
            // device from it.
            holder.itemView.setOnClickListener(v -> FuncSettingTestActivity.start(v.getContext(), node.getSerialNumber()));
        }

        @Override
        public int getItemCount() {
            return mModel.nodes.size();
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, TestFuncSettingDeviceListActivity.class));
    }

    @Override
    protected void onUserComponentBuilt(UserComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_test_func_setting_device_list);
        mBinding.titleBar.setTitleText(getString(R.string.test_func_setting_title));
        mBinding.ownDeviceList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.ownDeviceList.setAdapter(mAdapter);
        // The presenter is created after injection has run, so it gets non-null managers.
        mPresenter = new TestFuncSettingDeviceListPresenter(this, mModel, deviceManager, paymentManager);
        mBinding.ownDevicePtrLayout.setPtrHandler(new NvPtrFrameLayout.NvPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull starts a full reload of the list.
                mPresenter.refreshOwnDeviceList();
            }
        });
        // Loads the list once on open without a pull gesture; the pull indicator is only ended
        // through completeRefresh.
        mPresenter.refreshOwnDeviceList();
    }

    /**
     * A null list leaves the screen empty rather than keeping the old rows.
     */
    public void setNodeList(List<NVLocalDeviceNode> nodes) {
        mModel.nodes.clear();
        if (nodes != null) mModel.nodes.addAll(nodes);
        mAdapter.notifyDataSetChanged();
    }

    public void completeRefresh() {
        mBinding.ownDevicePtrLayout.postRefreshComplete();
    }
}
