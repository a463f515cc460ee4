package com.melsatra.mynetvue4.ui.menu;

/** State of the old menu screen; the layout binds it but reads nothing from it yet. */
public class MenuModel {
}
