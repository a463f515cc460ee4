/*
 * Holds one drawer entry's type and style names, both defaulting to empty strings.
 */
package com.melsatra.mynetvue4.view.drawer;

public class DrawerItemPair {
    public String type = "";
    public String style = "";

    public DrawerItemPair() {
    }
}
