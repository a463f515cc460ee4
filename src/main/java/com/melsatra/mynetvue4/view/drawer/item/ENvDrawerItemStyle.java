/*
 * Gives each drawer-row style three fixed flags (divider, top margin, bottom margin), set in the
 * constructor and read through the getters; no constant sets both margins.
 */
package com.melsatra.mynetvue4.view.drawer.item;

/** Layout of a drawer row, named in the app_ui "app.menu.drawer.items" list. */
public enum ENvDrawerItemStyle {
    /**
     * All three getters return false for this plain style.
     */
    STYLE(false, false, false),
    STYLE_DIVIDER(true, false, false),
    STYLE_TOP_MARGIN(false, true, false),
    STYLE_BOTTOM_MARGIN(false, false, true),
    /**
     * The only constant with two flags set: a divider together with a top margin.
     */
    STYLE_DIVIDER_TOP_MARGIN(true, true, false);

    private final boolean hasDivider;
    private final boolean hasTopMargin;
    private final boolean hasBottomMargin;

    ENvDrawerItemStyle(boolean hasDivider, boolean hasTopMargin, boolean hasBottomMargin) {
        this.hasDivider = hasDivider;
        this.hasTopMargin = hasTopMargin;
        this.hasBottomMargin = hasBottomMargin;
    }

    public boolean isHasDivider() {
        return hasDivider;
    }

    public boolean isHasTopMargin() {
        return hasTopMargin;
    }

    public boolean isHasBottomMargin() {
        return hasBottomMargin;
    }
}
