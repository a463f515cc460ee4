/*
 * Lets the signed-in user change their nickname and closes itself once the server accepts it. The
 * edit field is pre-filled from the injected credential and bound to a ChangeUserNameModel. A text
 * watcher shows the save button only while the field holds text. Pressing save copies the text
 * into the model, validates it, then sends the update on a background thread behind a progress
 * dialog. A server error keeps the screen open and passes the error to the shared exception
 * handler.
 */
package com.melsatra.mynetvue4.ui.menu2.acount;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.utils.NVTextUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.UserNameBinding;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Needs the injections from onUserComponentBuilt before onCreate reads the credential, since
 * onCreate uses it at once.
 */
public class ChangeUserNameActivity extends BaseUserActivity {

    @Inject
    AccountManager accountManager;
    @Inject
    NVUserCredential credential;

    private UserNameBinding binding;
    private ChangeUserNameModel model;
    private NVDialogFragment progressBar;

    @Override
    protected void onUserComponentBuilt(UserComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_change_user_name);
        model = new ChangeUserNameModel();
        // Seeds the model with the current nickname, so the field opens showing the existing
        // value.
        model.name.set(credential.getNickName());
        binding.setModel(model);
        initEditextText();
        binding.rightText.setOnClickListener(this::onSaveClick);
        // The property is cast to Boolean and unboxed, so it must be stored as a Boolean under
        // this key.
        final boolean showNickNameTipMessage = (Boolean)NVPropertyManager.get(NVPropertyKey.USER_NICK_NAME_TIP);
        binding.txtChangeNickNameTip.setVisibility(showNickNameTipMessage ? View.VISIBLE: View.GONE);
    }

    private void initEditextText() {
        binding.editName.addTextChangedListener(watcher);
    }

    /**
     * Null is treated as empty, so an empty name, one holding emoji, or one failing the nickname
     * check all show the same dismissible error dialog and return false.
     */
    private boolean validate(String text) {
        text = (null == text) ? "" : text;
        if (TextUtils.isEmpty(text)
                || NVTextUtils.hasEmoji(text)
                || !NVUtils.validateNikeName(text)) {
            DialogUtils.showDialogFragment(this,
                    NVDialogFragment.newInstanceWithStyleAndLayout(this, R.string.err_invalid_nikename)
                            .setNeutralButton(R.string.dialog_got_it)
                            .setCanceledOnTouchOutside(true)
                            .setCanceledOnBackPressed(true),
                    "text error"
            );
            return false;
        }
        return true;
    }

    public void onCancelClick(View view) {
        finish();
    }

    public void onSaveClick(View view) {
        // The model is refreshed from the field first, so validation and the request both use
        // exactly what is on screen.
        model.name.set(binding.editName.getText().toString());
        if(!validate(model.name.get()))
            return;

        // A new progress dialog is made on each save, and both outcome paths dismiss that same
        // instance.
        progressBar = NVDialogFragment.newProgressDialogBlack(this);
        Observable.fromCallable(() -> { // 修改昵称
            // Only the nickname argument is set and the other three are null. The model is read
            // again on the IO thread, so it must not change until the call returns.
            accountManager.updateUserRequest(null, null, model.name.get(), null);
            return model.name.get();
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> DialogUtils.showDialogFragment(this, progressBar, "loading"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    DialogUtils.dismissDialog(this, progressBar);
                    finish();
                }, e -> {
                    DialogUtils.dismissDialog(this, progressBar);
                    LOG.info("change name failed, {}", e.getMessage());
                    ExceptionUtils.handleException(this, e);
                });
    }

    /**
     * Hides the save button, keeping its space, whenever the field is empty, so an empty save is
     * normally not reachable from the button.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(binding.editName.getText())) {
                binding.rightText.setVisibility(View.VISIBLE);
            } else {
                binding.rightText.setVisibility(View.INVISIBLE);
            }
        }
    };

    public static void start(Activity from) {
        new IntentBuilder(from, ChangeUserNameActivity.class).start(from);
    }
}
