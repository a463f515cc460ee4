/*
 * Shows the card entry form in an NVDialogFragment. The view is inflated, and an add-card button
 * is wired whose enabled state a shared controller drives. The fragment, controller and binding
 * are then handed to a PayInputPresenter. Pressing the button gives the caller's listener to the
 * presenter, which reports the card number once the card is added. Each call to show rebuilds view
 * and presenter, so the form opens empty.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.PayInputBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class PayInputDialog {

    /**
     * Receives the card number, without spaces, after the payment manager reports success.
     */
    public interface onAddCardListener {
        void addCardSuccess(String cardNumber);
    }

    private PayInputBinding binding;
    private PaymentManager manager;
    private BaseActivity mActivity;
    private NVDialogFragment addDialogFragment;
    private PayInputPresenter presenter;
    private onAddCardListener listener;

    public PayInputDialog(PaymentManager manager, BaseActivity activity, onAddCardListener listener) {
        this.mActivity = activity;
        this.manager = manager;
        this.listener = listener;
        initView(activity);
    }

    private void initView(final BaseActivity activity) {
        // Inflated without a parent because the dialog fragment hosts the view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_add_card, null, false);
        PayListMode model = new PayListMode();
        NVStateButton.EnableStateController enableStateController = new NVStateButton.EnableStateController();
        addDialogFragment = NVDialogFragment.newInstance(activity).setContentView(binding.getRoot().getRootView())
                .setPositiveBtn(R.string.add_card, R.color.nvGreen, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        presenter.onAddCard(listener);
                    }
                }, false, enableStateController)

                .setNegativeBtn(R.string.dialog_cancel, null)

                .setCanceledOnBackPressed(true)
                .setCanceledOnTouchOutside(true);

        // The add button starts disabled; the presenter's watcher enables it once the number field
        // has non-blank text.
        enableStateController.setViewEnabled(false);
        presenter = new PayInputPresenter(addDialogFragment, enableStateController, activity, model, binding, manager);
        binding.setPresenter(presenter);
    }

    /**
     * Builds a new binding, fragment and presenter before showing, replacing the ones made in the
     * constructor, so earlier input never carries over.
     */
    public void show() {
        initView(mActivity);
        DialogUtils.showDialogFragment(mActivity, addDialogFragment, "card add");
    }
}
