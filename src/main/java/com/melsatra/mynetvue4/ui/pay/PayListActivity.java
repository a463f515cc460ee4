/*
 * Screen that lists payment cards. The user component injects the payment manager, and onCreate
 * then binds the layout to a fresh PayListMode and a PayListPresenter that receives that manager.
 * Title-bar clicks go back or are forwarded to the presenter. start launches the screen from any
 * activity.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.PayListBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import javax.inject.Inject;

public class PayListActivity extends BaseUserActivity {

    @Inject
    PaymentManager paymentManager;
    private PayListBinding binding;
    PayListPresenter presenter;

    @Override
    protected void onUserComponentBuilt(UserComponent builtUserComponent, ExtrasParser parser) throws Exception {
        builtUserComponent.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_pay_list);
        PayListMode mode = new PayListMode();
        // The same model instance goes to the presenter and to the binding, so both work on one
        // state.
        presenter = new PayListPresenter(this, mode, binding, paymentManager);
        binding.setModel(mode);
        binding.setPresenter(presenter);
    }

    /**
     * The title bar's back action behaves like the system back button.
     */
    public void onTitleBackPressed(View view) {
        onBackPressed();
    }

    public void onTitleRightClick(View view) {
        presenter.onTitleRightClick(view);
    }

    public static void start(Activity context){
        Intent intent = new Intent(context, PayListActivity.class);
        context.startActivity(intent);
    }
}
