/*
 * Shows a popup of canned feedback messages beneath the hang-up button. Calls must come in the
 * order create, view, at. view registers a callback on the NVPopupWindow that wires a
 * HangUpFeedbackPresenter and a HangUpFeedbackAdapter into the window's RecyclerView once its
 * content binding is ready, and at shows the window. The presenter is given a dismiss listener
 * that calls the static dismiss, so its hangup and cancel actions close this same window.
 */
package com.melsatra.mynetvue4.ui.camera.player.v1;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.player.v1.WindowFeedbackOnHangUpBinding;
import com.melsatra.mynetvue4.view.NVPopupWindow;

import java.util.List;

/**
 * 使用示例：
 * HangUpFeedback.create(getActivity())
 *               .view(getListOfFeedbackMessage(), this)
 *               .at(mBtnHangUp);
 */
public class HangUpFeedback {

    /**
     * Set by view and checked by at, which enforces the call order.
     */
    private boolean                                             mHasViewed;
    private final NVPopupWindow<WindowFeedbackOnHangUpBinding>  mFeedbackOnHangUpWindow;

    private HangUpFeedback(Context context) {
        mFeedbackOnHangUpWindow = new NVPopupWindow<>(context, R.layout.window_feedback_on_hangup);
        mHasViewed = false;
    }

    public HangUpFeedback view(final List<String> data, final HangUpFeedbackPresenter.View view) {
        // An empty list is rejected as well, even though the message only mentions null.
        if (data == null || data.isEmpty() || view == null) {
            throw new IllegalArgumentException("data and view cannot be null!");
        }

        mFeedbackOnHangUpWindow.bindWith((contentView, binding) -> {
            // The callback does nothing if the window supplies no content view or binding.
            if (contentView == null || binding == null) {
                return;
            }
            HangUpFeedbackPresenter presenter = new HangUpFeedbackPresenter(view)
                    .dismissOn(() -> dismiss(HangUpFeedback.this));
            binding.setPresenter(presenter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            HangUpFeedbackAdapter adapter = new HangUpFeedbackAdapter(presenter, data);
            binding.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        });

        // Set as soon as the callback is registered, whether or not the callback has run yet.
        mHasViewed = true;

        return this;
    }

    public HangUpFeedback at(final View anchor) {
        // The window field is final and assigned in the constructor, so in practice only
        // mHasViewed decides this check.
        if (!mHasViewed || mFeedbackOnHangUpWindow == null) {
            throw new IllegalStateException("Please call view(List<String>, HangUpFeedbackPresenter.View) before at(View)!");
        }

        if (anchor == null) {
            throw new IllegalArgumentException("Cannot show HangUpFeedback window on a null View!");
        }

        mFeedbackOnHangUpWindow.showAtBottomOf(anchor);

        return this;
    }

    public static HangUpFeedback create(Context context) {
        return new HangUpFeedback(context);
    }

    /**
     * Returns true only when the window was showing and has now been dismissed; a null instance or
     * a hidden window gives false, so calls after the first do nothing.
     */
    public static boolean dismiss(HangUpFeedback instance) {
        if (instance != null &&
                instance.mFeedbackOnHangUpWindow != null &&
                instance.mFeedbackOnHangUpWindow.isShowing()) {
            instance.mFeedbackOnHangUpWindow.dismiss();
            return true;
        }

        return false;
    }
}
