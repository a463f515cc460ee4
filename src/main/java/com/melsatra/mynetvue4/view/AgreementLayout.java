/*
 * Compound view that inflates a checkbox and a text line made of the agreement prompt followed by
 * a tappable terms link that opens the agreement dialog. Hosts read isAgree(), or call
 * checkButtonEnable() so that a button stays disabled until the checkbox is clicked into the
 * ticked state. The context must be a BaseActivity, because the link and dialog code cast
 * getContext() to it.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class AgreementLayout extends LinearLayout {
    /**
     * These are set in init(), which every constructor calls, so they are non-null after
     * construction.
     */
    View mView;
    CheckBox checkBox;
    TextView textView;

    public AgreementLayout(Context context) {
        super(context);
        init();
    }

    public AgreementLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AgreementLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isAgree(){
        return checkBox.isChecked();
    }

    private void init() {
        // Inflating with this layout as the parent attaches layout_agreement's views under it, and
        // checkBox and textView are then looked up from it.
        mView = inflate(getContext(), R.layout.layout_agreement, this);
        checkBox = mView.findViewById(R.id.checkBox);
        textView = mView.findViewById(R.id.textView);
        setTextViewClick(textView);
    }

    private void setTextViewClick(TextView textView) {
        // The whole terms string becomes one clickable span covering index 0 up to its length.
        String link = getContext().getString(R.string.OAuth_Text_UserTerms);
        SpannableString str = new SpannableString(link);
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DialogUtils.showAgreementTips((BaseActivity) getContext(), null, R.layout.dialog_agreement);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn without an underline and in the app's indigo colour instead of
                // the default link styling.
                ds.setUnderlineText(false);
                ds.setColor(getContext().getResources().getColor(R.color.nv_ued_indigo_blue));
            }
        }, 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The prompt is appended before the link so that the two read as one sentence.
        textView.append(getContext().getString(R.string.OAuth_Text_Agreement));
        textView.append(str);
        // A transparent highlight hides the default tap background on the span.
        textView.setHighlightColor(0x00000000);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showTips(String message) {
        NVDialogFragment nvDialogFragment = NVDialogFragment.newUpdateDialogInstance((BaseActivity) getContext(), message);
        nvDialogFragment.setPositiveBtn(R.string.dialog_got_it, R.color.nvGreen, () -> {
            DialogUtils.dismissDialog((BaseActivity) getContext(), nvDialogFragment);
        }, false);
        DialogUtils.showDialogFragment((BaseActivity) getContext(), nvDialogFragment, message);
    }

    /***
     * @param button : 有关联的Layout,请自行设置 clickable=false
     */
    public void checkButtonEnable(View button){
        if(null == button){
            return;
        }
        // The button starts disabled whatever the checkbox currently shows, and its state is
        // updated only on checkbox clicks.
        button.setEnabled(false);
        // This replaces any earlier click listener on the checkbox, so only the last button passed
        // here stays tied to it.
        checkBox.setOnClickListener(v->{
            if(checkBox.isChecked()){
                button.setEnabled(true);
            }else{
                button.setEnabled(false);
            }
        });
    }
}
