/*
 * Shows the email and password login screen. On creation it drops any per-user component, inflates
 * the data-bound layout, and builds a Login2Model with a Login2Presenter around it. It then
 * prefills the last used email and binds the model, so typed text flows into the model. Click
 * handlers bound from the layout forward login to the presenter, open the reset screen or close
 * this screen.
 */
package com.melsatra.mynetvue4.ui.login2;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.Login2Binding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.reset2.Reset2Activity;

import javax.inject.Inject;

import org.slf4j.LoggerFactory;

public class Login2Activity extends BaseActivity {
    /**
     * Created in onCreate; it does the validation and runs the login request against the shared
     * model.
     */
    Login2Presenter mPresenter;
    Login2Binding binding;

    /**
     * Filled by appComponent.inject in onAppComponentBuilt, and it must already be set when
     * onCreate builds the presenter, whose constructor passes it through NVUtils.checkNotNull.
     */
    @Inject
    AccountManager accountManager;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extras) throws Exception {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the user-scoped component before the login form is shown, so no per-user state
        // carries into this screen.
        NVApplication.get(this).clearUserComponent();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_v2);
        Login2Model model = new Login2Model();
        mPresenter = new Login2Presenter(this, model, accountManager);
        // Runs before setModel, so a saved email is already in the model when the layout first
        // binds to it.
        mPresenter.getDefaultUserEmail();
        binding.setModel(model);
    }


    @Override
    protected int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.status_bar_bgcolor_login);
    }

    public void onCancelClick(View view) {
        this.finish();
    }

    public void onButtonClick(View view) {
        mPresenter.onLogin();
    }

    public void onReset(View view) {
        Reset2Activity.start(this);
    }

    /**
     * Logs the launch, then starts this screen through IntentBuilder with no extras.
     */
    public static void start(Activity activity){
        LoggerFactory.getLogger(Login2Activity.class.getSimpleName()).info("start Login2Activity");
        new IntentBuilder(activity, Login2Activity.class).start(activity);
    }
}
