/*
 * Presenter for the naming step: it wires the name adapter into the bound RecyclerView, loads
 * preset names from the model, and keeps the top button enabled only while the listener reports a
 * non-empty name. updateDeviceNameToServer sends the adapter's resolved name as a rename request
 * through the base class, using the endpoint and device ID from info. updateNameScuess then routes
 * to the configured next path, or to home with a list refresh.
 */
package com.melsatra.mynetvue4.ui.adddev2.devicename;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.ActivityAddDeviceNameSetBinding;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.ui.adddev2.pojo.AddDeviceInfo;
import com.melsatra.mynetvue4.ui.camera.preference.generic.BaseNameChangePresenter;
import com.melsatra.mynetvue4.ui.home.HomeActivity;

public class AddDeviceNamePresenter extends BaseNameChangePresenter {

    private static final int MAS_NAME_COUNT = 3;
    private ActivityAddDeviceNameSetBinding binding;
    private AddDeviceNameListAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private NvDataSet dataSet;
    private Context context;
    private AddDeviceInfo info;
    private AddDeviceNameListModel model;

    public AddDeviceNamePresenter(AddDeviceInfo info, DeviceManager deviceManager, NvDataSet dataSet, BaseActivity context, AddDeviceNameListModel model, ActivityAddDeviceNameSetBinding binding) {
        super(context, deviceManager);
        this.binding = binding;
        this.context = context;
        this.dataSet = dataSet;
        this.model = model;
        this.info = info;
        // init runs inside the constructor, so every field it reads is assigned first.
        init();
    }

    private void init() {
        adapter = new AddDeviceNameListAdapter(context);
        mLayoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        // Lets up to 10 preset-name rows be kept for reuse.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(adapter.getNormalType(), 10);
        // The footer is set before names load, so the last row gets the input holder. The listener
        // is attached after loading, so the load's null reset doesn't reach the button handler.
        adapter.setFooterView();
        adapter.notifyDataSetChanged(model.getNameList());
        adapter.setNameSelectedListener(name -> {
            boolean enabled = name != null && !TextUtils.isEmpty(name.getName());
            binding.topBtn.setEnabled(enabled);
        });
    }

    public void updateDeviceNameToServer(String name) {
        sendRenameRequest(info.getWebEndpoint(), info.getDeviceId(), name);
    }

    public void updateDeviceNameToServer() {
        // The adapter falls back to a default name, so a string is always sent even when nothing
        // is selected.
        String selName = adapter.getSelectName();
        updateDeviceNameToServer(selName);
    }

    @Override
    public void updateNameScuess() {
        // A next route set in info takes precedence over returning home.
        if(info.getAddDeviceNameGuideNextRouterPath() != null) {
            Router.with(info.getAddDeviceNameGuideNextRouterPath()).navigation();
        } else {
            HomeActivity.startWithListRefresh(context);
        }
    }
}
