/*
 * Shows the change-password form and sends the change. onUserComponentBuilt injects the account
 * manager and credential and reads the temporary-password flag from the intent extras. onCreate
 * binds a fresh ChangePassModel and, when that flag is set, hides the old-password field and the
 * cancel text and shows a tip. The save handler packs the typed values and the stored password
 * hash into an UpdatePwdPair. It has AccountUtils check the pair and, only if the check passes,
 * send the request with the user id.
 */
package com.melsatra.mynetvue4.ui.menu2.acount;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.mynetvue4.PasswordBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.pojo.UpdatePwdPair;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.AccountUtils;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import javax.inject.Inject;

/**
 * Changes the password. With a temporary password (forced change) the old password is not asked
 * for: the stored hash stands for it, and the screen cannot be left by back.
 */
public class ChangePassActivity extends BaseUserActivity {
    @Inject
    AccountManager accountManager;
    @Inject
    NVUserCredential credential;

    private PasswordBinding binding;
    private ChangePassModel model;
    /**
     * Set in onUserComponentBuilt; onCreate, the cancel handler and back all branch on it, and
     * true keeps the user on this screen.
     */
    private boolean forceChange;

    @Override
    protected void onUserComponentBuilt(UserComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
        forceChange = parser.isTempPass();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_change_password);
        model = new ChangePassModel();
        binding.setModel(model);
        if (forceChange) {
            binding.editTextOldPwd.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the text's space in the layout; onCancelClick would
            // ignore a click in this mode anyway.
            binding.leftText.setVisibility(View.INVISIBLE);
            model.tips.set(getString(R.string.reset_temp_pwd_tips));
        }
        binding.leftText.setOnClickListener(v -> onCancelClick(v));
        binding.rightText.setOnClickListener(v -> onSaveClick(v));
    }

    public void onCancelClick(View view) {
        // In forced mode nothing happens, so cancel cannot close the screen even if reached.
        if (!forceChange) finish();
    }

    @Override
    public void onBackPressed() {
        if (!forceChange) super.onBackPressed();
    }

    public void onSaveClick(View view) {
        // Null fields become empty strings, so the check sees "" for a field the user never
        // touched; the stored hash travels next to the typed old password so the check can work
        // without the old field in forced mode.
        UpdatePwdPair pair = new UpdatePwdPair(text(model.oldPass.get()), credential.passhash,
                text(model.newPass.get()), text(model.confirmPass.get()));
        if (AccountUtils.checkUpdatePwdPair(this, pair, forceChange)) {
            AccountUtils.sendUpdatePwdRequest(this, pair, credential.userID, accountManager, forceChange);
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public static void start(Activity activity, boolean forceChange) {
        new IntentBuilder(activity, ChangePassActivity.class).isTempPass(forceChange).start(activity);
    }
}
