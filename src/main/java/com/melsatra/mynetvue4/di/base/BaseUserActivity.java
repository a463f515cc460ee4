/*
 * Guards activities behind a signed-in user. onAppComponentBuilt injects accountManager and
 * userManager. If the user scope is missing or not valid for this activity, it starts a login
 * screen and finishes; otherwise it passes the user component to the subclass hook. Every resume
 * repeats the check and may show a terms-of-service dialog, which each pause dismisses.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.login2.Login2Activity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import javax.inject.Inject;

public abstract class BaseUserActivity extends BaseActivity {
    private NVDialogFragment tipsDialog;
    @Inject
    protected AccountManager accountManager;
    @Inject
    protected UserComponentManager userManager;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser parser) throws Exception {
        appComponent.inject(this);
        // Returning here means onUserComponentBuilt never runs, so subclasses get no user
        // component once the scope is gone.
        if(isUserScopeExpired()) {
            return;
        }
        onUserComponentBuilt(userManager.getComponent(), parser);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isUserScopeExpired()) {
            return;
        }
        // The property is cast to boolean, so it must hold a Boolean. The dialog is considered
        // only when that value is true and isAgreementVisible returns false for the current user
        // name.
        if((boolean)NVPropertyManager.get(NVPropertyKey.APP_CFG_USER_TERMS_OF_SERVICE_DIALOG_VISIBLE)) {
            if (!PreferencesUtils.isAgreementVisible(this, userManager.getKeyManager().getUserName())) {
                // showAgreementTips may return null, so the button is wired only when a dialog
                // came back; its negative button opens the disagree dialog.
                tipsDialog = DialogUtils.showAgreementTips(this, userManager.getKeyManager().getUserName(), R.layout.dialog_agreement_login);
                if(tipsDialog != null) {
                    tipsDialog.setNegativeBtn(0, 0, this::showNotAgreeDialogTips, false);
                }
            }
        }
    }

    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {

    }

    protected abstract void onUserComponentBuilt(UserComponent appComponent, ExtrasParser parser) throws Exception;

    /**
     * A null userManager also counts as expired, which covers a call before injection has filled
     * it. The login screen started is Login2Activity or LoginActivity, depending on the welcome
     * GIF property.
     */
    boolean isUserScopeExpired() {
        if (userManager == null || !userManager.isUserScoped(this)) {
            LOG.error("Should go to login page!");
            if((boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT)) {
                Login2Activity.start(this);
            }else {
                LoginActivity.start(this);
            }
            finish();
            return true;
        }
        return false;
    }

    private void showNotAgreeDialogTips(){
        DialogUtils.showDialogFragment(this,
                NVDialogFragment.newInstanceWithStyleAndLayout(this,
                        R.string.Agreement_Dialog_Title,
                        R.string.Agreement_Dialog_Content,
                        R.style.AddDeviceDialogStyle,
                        R.layout.add_device_image_diaglog_view)
                        .setNeutralButton(R.string.dialog_got_it, view -> {

                        }, true), " disagree");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tips dialog is dismissed on every pause, so a user who still has not agreed sees it
        // again on the next resume.
        DialogUtils.dismissDialog(this, tipsDialog);

    }
}
