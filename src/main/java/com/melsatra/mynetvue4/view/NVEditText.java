/*
 * Form field built from a data-binding layout: an edit box plus a tip line. Text goes in through
 * setNvEditText and out through getNvEditText, and every edit fires the InverseBindingListener
 * given to setTextAttrChanged so data binding can read the new value back. The other setters
 * change input type, hint and tip.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.NVEditTextBinding;

/**
 * A form field: the edit box with a tip line under it (shown only while there is a tip). Its text
 * is bound two-way through nvEditText / setTextAttrChanged.
 */
public class NVEditText extends LinearLayout {
    public static final int TYPE_TEXT     = 0;
    public static final int TYPE_PASSWORD = 1;

    private final NVEditTextBinding binding;
    /**
     * Null until data binding sets it; edits made before then notify no one.
     */
    private InverseBindingListener textAttrChanged;

    public NVEditText(Context context) {
        this(context, null);
    }

    public NVEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaches the inflated layout to this view, so the edit box and tip line become its
        // children in vertical order.
        binding = NVEditTextBinding.inflate(LayoutInflater.from(context), this, true);
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including those made by setNvEditText.
                if (textAttrChanged != null) textAttrChanged.onChange();
            }
        });
        // Starts with the tip line hidden.
        setNvEditTextTips(null);
    }

    public String getNvEditText() {
        return binding.editText.getText().toString();
    }

    public void setNvEditText(String text) {
        String value = text == null ? "" : text;
        // Skipping equal text breaks the two-way binding loop: setting text fires the watcher,
        // which pushes the same value back; it also leaves the cursor where it is.
        if (!value.equals(getNvEditText())) {
            binding.editText.setText(value);
            // Puts the cursor at the end of the new text.
            binding.editText.setSelection(value.length());
        }
    }

    public void setTextAttrChanged(InverseBindingListener listener) {
        this.textAttrChanged = listener;
    }

    /** {@link #TYPE_TEXT} (also used for e-mail) or {@link #TYPE_PASSWORD}. */
    public void setNvEditTextType(int type) {
        // Any type other than TYPE_PASSWORD gets the e-mail keyboard.
        binding.editText.setInputType(type == TYPE_PASSWORD
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    public void setNvEditTextTips(String tips) {
        binding.tipsTv.setText(tips);
        binding.tipsTv.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
    }

    public void setNvEditTextHint(int hintRes) {
        // 0 names no resource, so the current hint is kept.
        if (hintRes != 0) binding.editText.setHint(hintRes);
    }
}
