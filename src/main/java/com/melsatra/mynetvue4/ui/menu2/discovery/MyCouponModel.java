/*
 * Empty model; MyCouponPresenter stores one but reads nothing from it.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery;

public class MyCouponModel {
}
