/*
 * Hosts the shared-users screen. After the media component injects amazonClientManager, onCreate
 * builds the model from the device node and hands it, the binding and both managers to a
 * SharedUsersPresenter, then calls init. onDestroy lets the presenter cancel its list request
 * before the activity is destroyed.
 */
package com.melsatra.mynetvue4.ui.share;

import android.content.Context;
import android.os.Bundle;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.SharedUsersBinding;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity;
import com.melsatra.mynetvue4.di.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import javax.inject.Inject;

/** The users a device is shared with; the owner adds and removes them here. */
public class SharedUsersActivity extends BaseMediaActivity {
    @Inject
    AmazonClientManager amazonClientManager;

    /**
     * Stays null when onCreate returns early, which onDestroy checks before calling release.
     */
    private SharedUsersPresenter presenter;

    @Override
    protected void onMediaComponentBuilt(MediaComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a device node, no layout is set and no presenter is made.
        if (deviceNode == null) return;
        SharedUsersBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_shared_users);
        SharedUsersModel model = new SharedUsersModel(deviceNode);
        presenter = new SharedUsersPresenter(this, model, binding, deviceManager, amazonClientManager);
        binding.setModel(model);
        binding.setPresenter(presenter);
        // init runs after the model and presenter are bound, so the first load starts with the
        // layout fully set.
        presenter.init();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.release();
        super.onDestroy();
    }

    /**
     * Passes only the serial number as an extra.
     */
    public static void start(Context context, String serialNumber) {
        new IntentBuilder(context, SharedUsersActivity.class).serialNum(serialNumber).start(context);
    }
}
