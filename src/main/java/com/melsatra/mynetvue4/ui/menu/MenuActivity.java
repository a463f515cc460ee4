/*
 * Builds the menu screen from injected account, credential and client managers: binds a MenuModel
 * and MenuPresenter to the layout, refreshes the name and head picture on each resume, and cancels
 * the presenter's task on destroy.
 */
package com.melsatra.mynetvue4.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.MenuBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseMenuActivity;
import com.melsatra.mynetvue4.di.component.MenuComponent;
import com.melsatra.mynetvue4.di.module.MenuModule;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import javax.inject.Inject;

/** The old side menu: the user's head and name, account, about, support and events. */
public class MenuActivity extends BaseMenuActivity {
    @Inject
    MenuModule menuModule;
    @Inject
    AmazonClientManager amazonClientManager;
    @Inject
    AccountManager accountManager;
    @Inject
    NVUserCredential credential;

    protected MenuBinding binding;
    protected MenuPresenter presenter;

    @Override
    protected void onMenuComponentBuilt(MenuComponent component, ExtrasParser parser) throws Exception {
        // Fills the injected fields, which onCreate hands to the presenter.
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_menu);
        MenuModel model = new MenuModel();
        presenter = new MenuPresenter(this, model, binding, credential, amazonClientManager, accountManager);
        binding.setModel(model);
        binding.setPresenter(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped if onCreate did not build the presenter.
        if (presenter != null) {
            // Runs on every resume, so a name or head changed on another screen shows on return.
            presenter.updateNikeName();
            presenter.setDefaultHead();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending work before the activity is torn down.
        if (presenter != null) presenter.cancelTask();
        super.onDestroy();
    }

    public static void start(Activity activity) {
        // A plain start with no extras or flags.
        activity.startActivity(new Intent(activity, MenuActivity.class));
    }
}
