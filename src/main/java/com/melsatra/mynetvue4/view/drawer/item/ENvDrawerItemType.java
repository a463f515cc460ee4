/*
 * Each constant pairs a drawer icon and label resource with the router path opened on tap. The
 * support path is picked once, when the enum class is first initialized, from the Boolean value of
 * the APP_CFG_ZENDSK_SUPPORT property. Later changes to that property do not change the path until
 * the process restarts.
 */
package com.melsatra.mynetvue4.view.drawer.item;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;

public enum  ENvDrawerItemType {
    EVENT (R.drawable.icon_event,     R.string.Drawer_Text_Events,     "/menu/event"),
    MY_ORDER(R.drawable.icon_my_order, R.string.Drawer_Text_Orders,     "/menu/my_order" ),
    DISCOVERY(R.drawable.icon_discovery,R.string.Drawer_Text_Discovery,   "/menu/discovery"),
    ALEXA(    R.drawable.icon_alexa,   R.string.Drawer_Text_Alexa,  "/menu/alexa"),
    /**
     * The ternary runs during static initialization, so the property must already be readable at
     * that moment.
     */
    SUPPORT(  R.drawable.icon_support, R.string.Drawer_Text_Supports,      (Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_ZENDSK_SUPPORT) ? "/menu/support" : "/menu/support_no_zendesk"),
    MORE(   R.drawable.icon_more,    R.string.Drawer_Text_More,      "/menu/more");

    private int iconID;
    private int textID;
    private String routerPath;

    ENvDrawerItemType(int id, int tid, String routerPath) {
        this.iconID = id;
        this.textID = tid;
        this.routerPath = routerPath;
    }

    public int getIconID() {
        return iconID;
    }

    public int getTextID() {
        return textID;
    }

    public String getRouterPath() {
        return this.routerPath;
    }
}
