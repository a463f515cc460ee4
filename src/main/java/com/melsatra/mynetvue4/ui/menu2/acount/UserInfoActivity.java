/*
 * Account details screen that shows the login name and nickname from the injected credential. It
 * links to password change, nickname change, the payment list and sharing the login name. On each
 * resume it starts a fresh member-info request, and on pause it cancels it, so at most one request
 * is in flight.
 */
package com.melsatra.mynetvue4.ui.menu2.acount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.utils.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.UserInfoBinding;
import com.melsatra.mynetvue4.di.base.BaseMenuActivity;
import com.melsatra.mynetvue4.di.component.MenuComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.pay.PayListActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoActivity extends BaseMenuActivity {

    @Inject
    AccountManager accountManager;
    @Inject
    NVUserCredential credential;
    @Inject
    NVKeyManager keyManager;

    private UserInfoBinding mBinging;
    private Subscription taskUpdateMemberInfo;

    @Override
    protected void onMenuComponentBuilt(MenuComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinging = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_user_info);
        // The password-change entry is hidden for OAuth logins and shown for the others.
        mBinging.passChange.setVisibility(credential.isOauth ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从服务端更新账户信息
        RxJavaUtils.unsubscribe(taskUpdateMemberInfo);
        taskUpdateMemberInfo = Observable.fromCallable(() -> {
            return accountManager.getMemberInfo(null);
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // doOnSubscribe runs on the calling main thread in onResume, so the cached
                    // values are shown before the network returns.
                    mBinging.accountTv.setText(credential.getUserName());
                    mBinging.nameTv.setText(credential.getNickName());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The response fields are not read; the labels are filled from the credential
                    // again after the request finishes.
                    mBinging.accountTv.setText(credential.getUserName());
                    mBinging.nameTv.setText(credential.getNickName());
                }, e -> LOG.error(Throwables.getStackTraceAsString(e)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the subscription here stops the result from updating views while the screen is
        // not in the foreground.
        RxJavaUtils.unsubscribe(taskUpdateMemberInfo);
    }

    public void onCancelClick(View view) {
        finish();
    }

    public void onResetPasswordClick(View view) {
        ChangePassActivity.start(this, false);
    }

    public void onRenameClick(View view) {
        ChangeUserNameActivity.start(this);
    }

    public void onPaymentClick(View view) {
        PayListActivity.start(this);
    }

    public void onShareUserNameClick(View view) {
        FirebaseLogUtils.logEventClick(this,
                "user_info",
                "user_name",
                "user_name", "account");
        // Shares the plain login name as text after logging the click event.
        IntentBuilder.shareText(this, R.string.shared, R.string.shared, credential.getUserName());
    }

    public static void start(Context context) {
        context.startActivity( new Intent(context, UserInfoActivity.class));
    }
}
