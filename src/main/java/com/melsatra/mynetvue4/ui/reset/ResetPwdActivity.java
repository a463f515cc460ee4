/*
 * Builds the password-reset screen. onAppComponentBuilt injects accountManager, then onCreate
 * binds a fresh ResetModel and a ResetPresenter holding that manager to the layout.
 */
package com.melsatra.mynetvue4.ui.reset;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ResetBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;

import javax.inject.Inject;

/** Asks the server to mail a temporary password for a user name or email (V1). */
public class ResetPwdActivity extends BaseActivity {
    @Inject
    AccountManager accountManager;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extras) throws Exception {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResetBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_pwd);
        ResetModel model = new ResetModel();
        binding.setModel(model);
        // The presenter takes the injected manager when it is built, so injection has to come
        // before this call.
        binding.setPresenter(new ResetPresenter(this, model, binding, accountManager));
    }

    /**
     * Closes the screen with finish; the model exists only inside onCreate, so the typed user name
     * is not kept.
     */
    public void onBackClick(View view) {
        finish();
    }

    /**
     * Takes no extras, so the screen always opens with an empty user name field.
     */
    public static void start(Context context) {
        new IntentBuilder(context, ResetPwdActivity.class).start(context);
    }
}
