/*
 * Turns the feedback popup's actions into calls on the View that owns the call. feedback switches
 * the observable selectMessage flag on, selectMessage forwards the chosen text and index, hangup
 * ends the call and then closes the window, and cancel only closes it. Closing works only after
 * dismissOn has supplied a listener.
 */
package com.melsatra.mynetvue4.ui.camera.player.v1;

import android.databinding.ObservableBoolean;

import com.melsatra.mynetvue4.view.NVPopupWindow;

public class HangUpFeedbackPresenter {

    public interface View {
        void finishTheCall();
        void leaveAMessage(String message, int index);
    }

    /**
     * Supplied through dismissOn; while it is null, hangup and cancel cannot close the window.
     */
    private       NVPopupWindow.WindowDismissListener mDismissController;
    /**
     * Starts false and nothing here sets it back once feedback has set it to true.
     */
    public  final ObservableBoolean                   selectMessage = new ObservableBoolean(false);
    private final View                                mView;

    public HangUpFeedbackPresenter(View view) {
        mView = view;
    }

    public HangUpFeedbackPresenter dismissOn(NVPopupWindow.WindowDismissListener listener) {
        mDismissController = listener;
        return this;
    }

    public void feedback() {
        selectMessage.set(true);
    }

    public void selectMessage(String message, int index) {
        if (mView != null) {
            mView.leaveAMessage(message, index);
        }
    }

    public void hangup() {
        if (mView != null) {
            mView.finishTheCall();
        }

        if (mDismissController != null) {
            mDismissController.onPopupWindowDismiss();
        }
    }

    public void cancel() {
        if (mDismissController != null) {
            mDismissController.onPopupWindowDismiss();
        }
    }
}
