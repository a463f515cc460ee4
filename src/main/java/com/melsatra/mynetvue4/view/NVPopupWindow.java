/*
 * Popup window that inflates a layout once, exposes its data binding, and shows it full width at
 * the bottom of an anchor's window. Callers fill it through bindWith, which returns the popup for
 * chaining, then call showAtBottomOf.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A full-width popup window over a data-binding layout, shown at the bottom of the screen. */
public class NVPopupWindow<B extends ViewDataBinding> extends PopupWindow {

    public interface OnBindListener<B> {
        void onBind(View contentView, B binding);
    }

    public interface WindowDismissListener {
        void onPopupWindowDismiss();
    }

    private final View contentView;
    private final B binding;

    public NVPopupWindow(Context context, int layoutId) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
        // If inflate returns no binding, the layout is inflated plainly, and both getBinding and
        // onBind then see a null binding.
        contentView = binding != null ? binding.getRoot() : LayoutInflater.from(context).inflate(layoutId, null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, focus and outside-touch settings together let a touch
        // outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public NVPopupWindow<B> bindWith(OnBindListener<B> listener) {
        if (listener != null) {
            listener.onBind(contentView, binding);
        }
        return this;
    }

    public B getBinding() {
        return binding;
    }

    public void showAtBottomOf(View anchor) {
        // Shows against the anchor's root view, so the popup sits centred at the bottom of the
        // whole window, not next to the anchor.
        showAtLocation(anchor.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
