/*
 * Return-and-replacement form that files a Zendesk ticket. Six text fields share one TextWatcher,
 * which enables the send button only while email, device id and reason are non-empty. sendTicket
 * shows a progress dialog, builds the description with createDescription and calls the SDK's
 * RequestProvider. Its callback dismisses the progress dialog and shows either a success dialog
 * that closes the screen or an error dialog that leaves the form open. The static fillDescription
 * overloads format one "label: value" entry for any BaseActivity.
 */
package com.melsatra.mynetvue4.ui.menu2.support;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.ActivityReturnFixBinding;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

public class ReturnFixActivity extends BaseActivity {

    /**
     * These separators shape each entry: a label Name with field text abc gives "Name: abc"
     * followed by "\n".
     */
    private static final String REQUEST_MESSAGE_CONTENT_DIVIDER = ": ";
    private static final String REQUEST_MESSAGE_LINE_DIVIDER = "\n";
    /**
     * Set in onCreate. The watcher and sendTicket read the fields through it.
     */
    ActivityReturnFixBinding binding;
    private NVDialogFragment mProgress;

    @Override
    public void onAppComponentBuilt(AppComponent component, ExtrasParser extras) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityReturnFixBinding) ActivityUtils.setContentViewWithBinding(
                this,
                R.layout.activity_return_fix);
        addTextWatcher();
        binding.rightText.setOnClickListener(this::sendTicket);
        // afterTextChanged runs only on edits, so the button's starting state has to be set here.
        binding.rightText.setEnabled(false);
    }

    private void addTextWatcher(){
        // The watcher field is initialized when the instance is constructed, before onCreate runs,
        // so it is already non-null here even though it is declared further down.
        this.binding.nameEt.addTextChangedListener(this.watcher);
        this.binding.emailEt.addTextChangedListener(this.watcher);
        this.binding.deviceIdEt.addTextChangedListener(this.watcher);
        this.binding.buyInfoEt.addTextChangedListener(this.watcher);
        this.binding.reasonEt.addTextChangedListener(this.watcher);
        this.binding.addressEt.addTextChangedListener(this.watcher);
    }

    // Enables sending only when email, device id and reason are filled in
    private TextWatcher watcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable editable) {
            // Name, purchase info and address do not affect the button, but they still appear in
            // the description.
            boolean enable = !TextUtils.isEmpty(binding.emailEt.getText())
                          && !TextUtils.isEmpty(binding.deviceIdEt.getText())
                          && !TextUtils.isEmpty(binding.reasonEt.getText());
            binding.rightText.setEnabled(enable);
        }
    };

    public void onCancelClick(View v){
        this.finish();
    }

    public void sendTicket(View v){
        // The progress dialog is stored in mProgress so that either callback can dismiss it.
        this.mProgress = NVDialogFragment.newProgressDialogBlack(this);
        DialogUtils.showDialogFragment(this, this.mProgress);

        RequestProvider requestProvider = ZendeskConfig.INSTANCE.provider().requestProvider();
        String comment = createDescription();
        CreateRequest request = new CreateRequest();
        request.setSubject(getString(R.string.Supports_Text_ReturnAndRelace));
        request.setDescription(comment);
        requestProvider.createRequest(request, new ZendeskCallback<CreateRequest>() {
            @Override
            public void onSuccess(CreateRequest createRequest) {
                LOG.info("createRequest: {}", FastJSONUtils.toJSONString(createRequest));
                DialogUtils.dismissDialog(ReturnFixActivity.this, ReturnFixActivity.this.mProgress);
                NVDialogFragment dialogFragment = NVDialogFragment.newInstanceWithStyleAndLayout(
                        ReturnFixActivity.this, getString(R.string.ReturnAndReplace_Dialog_Content_SubmitSuccess)
                ).setNeutralButton(R.string.dialog_got_it, view -> ReturnFixActivity.this.finish(), true)
                 .setCanceledOnBackPressed(true)
                 .setCanceledOnTouchOutside(true);
                DialogUtils.showDialogFragment(ReturnFixActivity.this, dialogFragment);
            }
            @Override
            public void onError(ErrorResponse errorResponse) {
                LOG.error("err: {}", FastJSONUtils.toJSONString(errorResponse));
                DialogUtils.dismissDialog(ReturnFixActivity.this, ReturnFixActivity.this.mProgress);
                NVDialogFragment dialogFragment = NVDialogFragment.newInstanceWithStyleAndLayout(
                        ReturnFixActivity.this, getString(R.string.error)
                ).setNeutralButton(R.string.dialog_got_it, view -> {}, true)
                 .setCanceledOnBackPressed(true)
                 .setCanceledOnTouchOutside(true);
                DialogUtils.showDialogFragment(ReturnFixActivity.this, dialogFragment);
            }
        });

    }

    public void onBackClick(View v){
        this.finish();
    }

    /**
     * This overload always ends the entry with a line break.
     */
    public static void fillDescription(BaseActivity context, StringBuilder sb, @StringRes int resourceId, TextView tv) {
        fillDescription(context, sb, resourceId, tv, true);
    }

    /**
     * Fields go in a fixed order. An empty field still gives its line, as "label: " followed by a
     * line break, except the last field, which has no line break.
     */
    private String createDescription() {
        StringBuilder sb = new StringBuilder();
        fillDescription(this, sb, R.string.ReturnAndReplace_Placeholder_Name,     this.binding.nameEt);
        fillDescription(this, sb, R.string.ReturnAndReplace_Placeholder_Email,    this.binding.emailEt);
        fillDescription(this, sb, R.string.ReturnAndReplace_Placeholder_DeviceID, this.binding.deviceIdEt);
        fillDescription(this, sb, R.string.ReturnAndReplace_Placeholder_Vendor,   this.binding.buyInfoEt);
        fillDescription(this, sb, R.string.ReturnAndReplace_Placeholder_Reason,   this.binding.reasonEt);
        fillDescription(this, sb, R.string.ReturnAndReplace_Placeholder_Address,  this.binding.addressEt, false);
        return sb.toString();
    }

    /**
     * Appends the label, ": ", the field text and, when addLineDivider is true, "\n", in that order.
     */
    public static void fillDescription(BaseActivity context, StringBuilder sb, @StringRes int resourceId, TextView tv, boolean addLineDivider) {
        sb.append(context.getString(resourceId));
        sb.append(REQUEST_MESSAGE_CONTENT_DIVIDER);
        sb.append(tv.getText());
        if (addLineDivider) {
            sb.append(REQUEST_MESSAGE_LINE_DIVIDER);
        }
    }

}
