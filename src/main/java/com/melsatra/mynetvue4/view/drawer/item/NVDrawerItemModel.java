/*
 * Holds the values an nv_drawer_item layout binds to. setType copies icon, label and route from an
 * enum constant, and setStyle copies the divider and margin flags. onClick sends the router to the
 * stored path and clears the new-message badge. The text, margin and badge fields are observable,
 * so later sets update the bound views; the icon, route and divider fields are plain values.
 */
package com.melsatra.mynetvue4.view.drawer.item;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.router.Router;

public class NVDrawerItemModel {
    /**
     * Drawable resource id, resolved only when getLeftIcon is called.
     */
    public       int               leftIcon;
    public final ObservableInt     text           = new ObservableInt(0);
    public       ObservableBoolean hasTopMargin   = new ObservableBoolean(false);
    public       ObservableBoolean hasBottomMargin= new ObservableBoolean(false);
    public       ObservableBoolean hasNewMessage  = new ObservableBoolean(false);
    public       String            routePath      = "";
    /**
     * Not observable; read only through getTextBg, so changing it after binding does not redraw
     * the row.
     */
    public       boolean hasDivider = false;


    public Drawable getLeftIcon(Context context) {
        return context.getResources().getDrawable(this.leftIcon);
    }

    public void setType(ENvDrawerItemType type) {
        this.leftIcon = type.getIconID();
        this.text.set(type.getTextID());
        this.routePath = type.getRouterPath();
    }

    public void setStyle(ENvDrawerItemStyle style) {
        this.hasDivider = style.isHasDivider();
        this.hasTopMargin.set(style.isHasTopMargin());
        this.hasBottomMargin.set(style.isHasBottomMargin());
    }

    public int getTextBg() {
        // Returns 0 when there is no divider, and setBackgroundResource(0) then removes any
        // background.
        return this.hasDivider ? R.drawable.nv_home_drawer_item_bottom_line : 0;
    }

    public void onClick(View v) {
        // An empty path makes a click do nothing, and the badge stays as it is.
        if (!TextUtils.isEmpty(routePath)) {
            // The badge is cleared before navigating, so it is gone when the user returns to the
            // drawer.
            hasNewMessage.set(false);
            Router.with(routePath)
                    .navigation();
        }
    }
}
