/*
 * Hosts the two-step reset screen: it injects the account manager, binds a fresh Reset2Model to
 * the layout and hands both to a Reset2Presenter. The single action button is routed to the
 * presenter, which picks the step from the model's state. The back and cancel handlers navigate
 * away.
 */
package com.melsatra.mynetvue4.ui.reset2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Reset2Binding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import javax.inject.Inject;

public class Reset2Activity extends BaseActivity {
    Reset2Presenter mPresenter;
    @Inject AccountManager accountManager;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extras) throws Exception {
        // Fills accountManager, which onCreate passes to the presenter, so injection has to happen
        // before onCreate builds it.
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Reset2Binding binding = (Reset2Binding) ActivityUtils.setContentViewWithBinding(this,
                R.layout.activity_reset_v2);

        Reset2Model model = new Reset2Model();
        binding.setModel(model);
        mPresenter = new Reset2Presenter(this, model, accountManager);
    }

    @Override
    protected int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.status_bar_bgcolor_login);
    }

    public void onLeftClick(View v) {
        this.finish();
    }

    /**
     * Opens the welcome screen without finishing this one.
     */
    public void onCancelClick(View v){
        WelcomeGifActivity.start(this);
    }

    public void onButtonClick(View v) {
        mPresenter.selectAction();
    }


    public static void start(Context ctx) {
        Intent in = new Intent(ctx, Reset2Activity.class);
        ctx.startActivity(in);
    }
}
