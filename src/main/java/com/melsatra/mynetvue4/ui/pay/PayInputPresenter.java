/*
 * Controls the add-card form. A text watcher reformats the card number as it is typed, picks the
 * brand icon, and limits number and CVC lengths by brand. The same watcher enables the add button
 * whenever the number field is non-blank. On add, PayUtils validates number, CVC and expiry before
 * the payment manager is called. Its callback shows a progress dialog, then on success closes the
 * form and notifies the listener, or shows an error.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.api.PaymentManagerImpl;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.mynetvue4.PayInputBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.stripe.android.exception.CardException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PayInputPresenter extends BasePresenter<BaseActivity, PayListMode, PayInputBinding> {
    private static final Logger LOG = LoggerFactory.getLogger(PayInputPresenter.class.getSimpleName());

    private PaymentManager manager;
    private NVDialogFragment addDialogFragment, progressDialogFragment;
    private NVStateButton.EnableStateController enableStateController;
    private PayInputDialog.onAddCardListener listener;

    /**
     * Length limits for the number field and the CVC of each card kind the watcher tells apart;
     * the number limits apply to the field text, so they count the separator spaces the watcher
     * inserts as well as digits.
     */
    private final int AME_LINE = 19, AME_CVC_LINE = 4;
    private final int DINES_LINE = 20, DINES_CVC_LINE = 3;
    private final int NOM_LINE = 23, NOM_CVC_LINE = 3;

    public PayInputPresenter(NVDialogFragment addDialogFragment, NVStateButton.EnableStateController enableStateController, BaseActivity context, PayListMode model, PayInputBinding binding, PaymentManager manager) {
        super(context, model, binding);
        this.manager = manager;
        this.addDialogFragment = addDialogFragment;
        this.enableStateController = enableStateController;
        init();
    }

    private void init() {
        // Keeps the add button disabled until an edit makes the number field non-blank.
        enableStateController.setViewEnabled(false);
        binding.numberEt.addTextChangedListener(watcher);
    }

    /**
     * Runs on every change to the number field and rewrites the whole text each time, so
     * formatting follows both typing and pasting.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (null != s) {
                // Spaces are stripped first, so brand detection and re-grouping see digits only,
                // whatever separators the field held before.
                String string = s.toString().replace(" ", "");
                String space = "  ";
                // The branch is chosen by comparing the returned icon resource id with the brand
                // drawables.
                int drawable = PayUtils.getCardImageRes(string);
                String numberString;
                // American-style numbers use their own grouping and allow a four-digit CVC.
                if (R.drawable.ame == drawable) {
                    numberString = PayUtils.numberSeparationForAmerica(string);
                    binding.numberEt.setSingleLine(true);
                    binding.numberEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AME_LINE)});
                    binding.cvcEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AME_CVC_LINE)});
                } else if (R.drawable.diners == drawable) {
                    binding.numberEt.setSingleLine(true);
                    binding.numberEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DINES_LINE)});
                    numberString = PayUtils.numberSeparation(string, space);
                    binding.cvcEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DINES_CVC_LINE)});
                } else {
                    binding.numberEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NOM_LINE)});
                    numberString = PayUtils.numberSeparation(string, space);
                    binding.cvcEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NOM_CVC_LINE)});
                }
                binding.cardIv.setImageResource(drawable);
                // Detach while reformatting so setText does not re-trigger this watcher
                binding.numberEt.removeTextChangedListener(watcher);
                binding.numberEt.setText("" + numberString);
                Editable target = binding.numberEt.getText();
                // setText resets the cursor, so it is moved back to the end of the reformatted
                // number; an edit in the middle of the number therefore leaves the cursor at the
                // end.
                binding.numberEt.setSelection(target.length());
                binding.numberEt.addTextChangedListener(watcher);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // trim makes a field holding only spaces count as empty, keeping the button disabled.
            if (s.toString().trim().isEmpty()) {
                enableStateController.setViewEnabled(false);
            } else {
                enableStateController.setViewEnabled(true);
            }

        }
    };

    /**
     * Reads the three fields and starts the add-card request only if PayUtils.canBind accepts them
     * all; otherwise nothing is sent from here.
     */
    private void bind() {
        // Final so the success callback can report exactly the number that was sent.
        final String cardNumber = binding.numberEt.getText().toString().replace(" ", "").trim();
        String cvc = binding.cvcEt.getText().toString();
        String expiretime = binding.dateEt.getText().toString();
        LOG.info("expiration year {}, month {}", PayUtils.getExpirationYear(expiretime), PayUtils.getExpirationMonth(expiretime));
        if (PayUtils.canBind(getContext(), cardNumber, cvc, expiretime)) {
            enableStateController.setViewEnabled(true);
            // onUIStart shows a progress dialog; onUIAddSuccess or onUIError then dismisses it,
            // and the expiry month and year are split from the single date field by PayUtils.
            manager.addCard(null, cardNumber, cvc, PayUtils.getExpirationMonth(expiretime), PayUtils.getExpirationYear(expiretime), new PaymentManagerImpl.AddCardCallBack() {

                @Override
                public void onUIStart() {
                    // Kept in a field so the later success or error callback dismisses this same
                    // dialog.
                    progressDialogFragment = NVDialogFragment.newProgressDialog(getContext());
                    DialogUtils.showDialogFragment(getContext(), progressDialogFragment);
                }

                @Override
                public void onUIAddSuccess() {
                    DialogUtils.dismissDialog(getContext(), progressDialogFragment);
                    // The form closes only on success, so after an error the user can correct the
                    // fields and retry.
                    addDialogFragment.dismiss();
                    if (null != listener) {
                        listener.addCardSuccess(cardNumber);
                    }
                }

                @Override
                public void onUIError(CardException cardException, NVAPIException exception) {
                    DialogUtils.dismissDialog(getContext(), progressDialogFragment);
                    // An API exception takes precedence; otherwise a card exception maps to the
                    // card-number message, and when neither is set a generic request error is
                    // shown.
                    if (null != exception) {
                        ExceptionUtils.handleException(getContext(), exception);
                    } else {
                        String errMsg;
                        if (null != cardException) {
                            errMsg = getContext().getString(R.string.card_number_error);
                        } else {
                            errMsg = getContext().getString(R.string.local_err_invalid_requestmaker);
                        }
                        NVDialogFragment tmp = NVDialogFragment.newInstance(getContext(), errMsg).setPositiveBtn(R.string.dialog_got_it);
                        DialogUtils.showDialogFragment(getContext(), tmp);
                    }
                }
            });

        }
    }

    /**
     * Stores the listener before bind so this request's success callback notifies it.
     */
    public void onAddCard(PayInputDialog.onAddCardListener listener) {
        this.listener = listener;
        bind();
    }

    /**
     * Shows or hides the help text from the checkbox state; INVISIBLE keeps its layout space, and
     * views that are not checkboxes are ignored.
     */
    public void showHelp(View view) {
        if (view instanceof CheckBox) {
            if (((CheckBox) view).isChecked()) {
                binding.infoTv.setVisibility(View.VISIBLE);
            } else {
                binding.infoTv.setVisibility(View.INVISIBLE);
            }
        }
    }
}
