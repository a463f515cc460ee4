/*
 * Menu presenter variant that takes an NVKeyManager instead of a credential and passes its user
 * credential on to MenuPresenter, which sets up the avatar and menu buttons during construction;
 * it also keeps the activity in its own field.
 */
package com.melsatra.mynetvue4.ui.menu;

import android.app.Activity;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.MenuBinding;
import com.melsatra.mynetvue4.base.BaseActivity;

public class MenuIseeBellPresenter extends MenuPresenter {

    Activity activity;

    public MenuIseeBellPresenter(BaseActivity activity,
                                 MenuModel model,
                                 MenuBinding binding,
                                 NVKeyManager keyManager,
                                 AmazonClientManager amazonClientManager,
                                 AccountManager accountManager) {
        super(activity, model, binding, keyManager.getUserCredential(), amazonClientManager, accountManager);
        this.activity = activity;
    }
}
