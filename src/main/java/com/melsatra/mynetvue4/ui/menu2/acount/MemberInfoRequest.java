/*
 * Asks the server for the member's details in the background and, if it reports the account uses a
 * common password, shows a tips dialog. Any failure is only logged, and nothing is shown to the
 * user.
 */
package com.melsatra.mynetvue4.ui.menu2.acount;

import com.google.common.base.Throwables;
import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberInfoRequest {
    /*服务端请求获取用户信息，包括用户的登录密码是否为最简单的密码，用于判断是否需要弹窗提示修改密码*/
    public static void getMemberInfoAndShowTips(BaseActivity activity, AccountManager manager) {
        // The call runs on an IO thread and the result is handled on the main thread. The dialog
        // cannot be closed by back or an outside touch, only by its button.
        Observable.fromCallable(()
                -> manager.getMemberInfo(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.memberInfo.isCommonPass) {//最简单的密码，需要提示用户进入修改密码界面
                        DialogUtils.showDialogFragment(activity,
                                NVDialogFragment.newInstanceWithStyleAndLayout(activity, R.string.change_password_tips)
                                        .setNeutralButton(R.string.dialog_got_it)
                                        .setCanceledOnBackPressed(false)
                                        .setCanceledOnTouchOutside(false),
                                "pass tips");
                    }
                }, e-> {
                    LoggerFactory.getLogger(MemberInfoRequest.class.getSimpleName()).error(Throwables.getStackTraceAsString(e));
                });
    }
}
