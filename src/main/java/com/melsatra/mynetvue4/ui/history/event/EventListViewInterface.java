package com.melsatra.mynetvue4.ui.history.event;

import com.melsatra.mynetvue4.base.BaseActivity;

public interface EventListViewInterface {
    /** A request has finished (with or without new events): redraw and stop refreshing. */
    void onComplete();

    BaseActivity getActivityContext();
}
