/*
 * A date header row of the events list; it holds the header text and reports the date view type to
 * the adapter.
 */
package com.melsatra.mynetvue4.ui.menu2.event.item;

public class RenvizaMotionDateItem extends RenvizaMotionListItem {
    public final String mDate;

    public RenvizaMotionDateItem(String date) {
        this.mDate = date;
    }

    public String getDate() {
        return mDate;
    }

    @Override
    public int getItemType() {
        return TYPE_DATE;
    }
}
