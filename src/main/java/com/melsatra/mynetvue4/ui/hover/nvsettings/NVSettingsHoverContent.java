/*
 * Hover menu page that inflates its own layout into this LinearLayout and sends one button's
 * clicks to onClick. That handler opens BackDoorActivity and then collapses the hover menu through
 * the controller given at construction. It hands itself to the menu as its view and asks for part
 * of the screen, not all of it.
 */
package com.melsatra.mynetvue4.ui.hover.nvsettings;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.tests.BackDoorActivity;

import io.mattcarroll.hover.Content;
import io.mattcarroll.hover.HoverViewController;

public class NVSettingsHoverContent extends LinearLayout implements Content, View.OnClickListener {

    /**
     * May be null; both uses check it before calling collapse.
     */
    private final HoverViewController hoverControl;

    public NVSettingsHoverContent(@NonNull Context context, HoverViewController hoverController) {
        super(context);
        hoverControl = hoverController;
        init();
    }
    private void init() {
        // Attaching the inflated views to this view makes them its children, so the findViewById
        // lookup in setOnClickListener can find the button.
        LayoutInflater.from(getContext()).inflate(R.layout.hover_view_nvsettings, this, true);
        setOnClickListener( R.id.btn_backdoor02);
    }

    private final void setOnClickListener(@IdRes int id) {
        View view = findViewById(id);
        // If the layout lacks the id, no listener is set and the button stays inert.
        if (null != view) {
            view.setOnClickListener(this);
        }
        if (hoverControl != null) {
            hoverControl.collapse();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_backdoor02:
                BackDoorActivity.start(getContext());
                if (null != hoverControl) {
                    hoverControl.collapse();
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Return the view that displays the Content.
     */
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * Called when this Content displays within a Hover menu.
     */
    @Override
    public void onShown() {

    }

    /**
     * Called when this Content disappears from within a Hover menu.
     */
    @Override
    public void onHidden() {

    }

    /**
     * Return true if this Content should consume the full screen rather than a portion.
     */
    @Override
    public boolean isFullscreen() {
        return false;
    }
}
