/*
 * Hosts the second registration layout. It binds a fresh Register2Model to the view, builds a
 * Register2Presenter with the injected AccountManager, and forwards the main button click to the
 * presenter's onRegister. A configuration property decides whether the terms-of-service agreement
 * control gates that button or is hidden.
 */
package com.melsatra.mynetvue4.ui.register2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Register2Binding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import javax.inject.Inject;

public class Register2Activity extends BaseActivity {
    @Inject AccountManager accountManager;

    private Register2Presenter mPresenter;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser parser) throws Exception {
        // Fills the accountManager field, which onCreate passes to the presenter.
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Register2Binding binding = (Register2Binding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_register_v2);
        Register2Model model = new Register2Model();
        binding.setModel(model);

        mPresenter = new Register2Presenter(this, model, accountManager);

        // The property must be a non-null Boolean, or the cast and unboxing throw. When on, the
        // agreement layout is handed the button to manage its enabled state; when off, the layout
        // is hidden and the button enabled directly so registration is not blocked.
        if ((Boolean)NVPropertyManager.get(NVPropertyKey.REGISTER_USER_TERMS_OF_SERVICE)) {
            binding.agreeLayout.checkButtonEnable(binding.topBtn);
        } else {
            binding.agreeLayout.setVisibility(View.GONE);
            binding.topBtn.setEnabled(true);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.status_bar_bgcolor_login);
    }

    /**
     * Closes the screen without registering.
     */
    public void onCancelClick(View v) {
        finish();
    }

    public void onButtonClick(View v) {
        mPresenter.onRegister(v);
    }

    public static void start(Activity activity) {
        new IntentBuilder(activity, Register2Activity.class).start(activity);
    }

}
