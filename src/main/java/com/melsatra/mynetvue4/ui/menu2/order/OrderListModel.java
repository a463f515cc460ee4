/*
 * Holds the user id the order list belongs to, fixed at construction.
 */
package com.melsatra.mynetvue4.ui.menu2.order;

public class OrderListModel {
    public final long mUserId;

    public OrderListModel(long userId) {
        this.mUserId = userId;
    }
}
