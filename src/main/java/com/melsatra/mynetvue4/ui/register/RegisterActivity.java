/*
 * Sets up the registration screen. After the app component injects accountManager, onCreate binds
 * a new RegisterModel and a RegisterPresenter to the layout.
 */
package com.melsatra.mynetvue4.ui.register;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.RegisterBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;

import javax.inject.Inject;

/** Account registration (V1): email, password and its confirmation. */
public class RegisterActivity extends BaseActivity {
    @Inject
    AccountManager accountManager;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extras) throws Exception {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegisterBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        RegisterModel model = new RegisterModel();
        binding.setModel(model);
        // The presenter reads accountManager when it is built, so the field must be injected
        // before onCreate reaches this line.
        binding.setPresenter(new RegisterPresenter(this, model, binding, accountManager));
    }

    /**
     * Takes no extras, so the screen always opens with an empty form.
     */
    public static void start(Context context) {
        new IntentBuilder(context, RegisterActivity.class).start(context);
    }
}
