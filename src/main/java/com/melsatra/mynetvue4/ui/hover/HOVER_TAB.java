/*
 * Keys that identify the tabs of the floating hover menu.
 */
package com.melsatra.mynetvue4.ui.hover;

public enum HOVER_TAB {
    NV_APP_LOGO,
    SELECT_COLOR_ID,
    APP_STATE_ID,
    NV_SETTINGS
}
