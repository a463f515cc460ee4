package com.melsatra.mynetvue4.ui.menu2.event.item;

/** A row of the events list; the type is the adapter's view type (0 date header, 1 event). */
public abstract class RenvizaMotionListItem {
    public static final int TYPE_DATE  = 0;
    public static final int TYPE_EVENT = 1;

    public abstract int getItemType();
}
