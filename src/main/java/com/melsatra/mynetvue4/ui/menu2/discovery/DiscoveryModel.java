/*
 * Holds one mutable flag shared by DiscoveryActivity and DiscoveryPresenter.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

public class DiscoveryModel {
    public boolean showActivities = true;
}
