/*
 * Keeps the chosen country code in the model and, when the user goes on, checks the code and
 * number before opening the verification screen with both.
 */
package com.melsatra.mynetvue4.ui.camera.service.motioncall.phonesettings;

import android.text.TextUtils;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

/** Checks the typed number and goes on to its SMS verification. */
public class MotionPhoneInputPresenter {
    private static final int MIN_DIGITS = 5;

    private final MotionPhoneInputActivity mActivity;
    private final MotionPhoneInputModel mModel;

    public MotionPhoneInputPresenter(MotionPhoneInputActivity activity, MotionPhoneInputModel model) {
        mActivity = activity;
        mModel = model;
    }

    public void onCountrySelected(String prefix) {
        mModel.mPhonePrefixText.set(prefix);
    }

    public void onNextClick(String phoneNumber) {
        // Everything but digits is dropped, so "555-12" becomes "55512" (five digits, accepted)
        // while "12-34" becomes "1234" and is rejected; a null number counts as empty.
        String number = phoneNumber == null ? "" : phoneNumber.replaceAll("[^0-9]", "");
        if (TextUtils.isEmpty(mModel.mPhonePrefixText.get()) || number.length() < MIN_DIGITS) {
            DialogUtils.showDialogFragment(mActivity, NVDialogFragment.newInstance(mActivity, R.string.motion_call_phone_invalid)
                    .setPositiveBtn(R.string.dialog_got_it));
            return;
        }
        // The cleaned digits, not the raw text, are passed on.
        MotionPhoneRegisterActivity.start(mActivity, mModel.mNode, mModel.mPhonePrefixText.get(), number);
    }
}
