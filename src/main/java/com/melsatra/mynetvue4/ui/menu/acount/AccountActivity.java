/*
 * Opens the account page. onMenuComponentBuilt injects the key manager, account manager and
 * credential. onCreate then inflates the layout through data binding and gives those three objects
 * to an AccountPresenter, which becomes the binding's presenter. The fields must be filled by the
 * time onCreate builds the presenter, because it is constructed from them.
 */
package com.melsatra.mynetvue4.ui.menu.acount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.AccountBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseMenuActivity;
import com.melsatra.mynetvue4.di.component.MenuComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import javax.inject.Inject;

/** Account page of the old menu: user name, nickname, password, cards, orders and log out. */
public class AccountActivity extends BaseMenuActivity {
    @Inject
    NVKeyManager keyManager;
    @Inject
    AccountManager accountManager;
    @Inject
    NVUserCredential credential;

    @Override
    protected void onMenuComponentBuilt(MenuComponent component, ExtrasParser parser) throws Exception {
        // Fills keyManager, accountManager and credential; without this the presenter in onCreate
        // would be built from null fields.
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_acount);
        binding.setPresenter(new AccountPresenter(this, keyManager, credential, accountManager));
    }

    /**
     * A plain explicit intent with no extras, so the page needs nothing from the caller.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountActivity.class));
    }
}
