package com.melsatra.mynetvue4.ui.menu2.event;

import com.melsatra.mynetvue4.ui.menu2.event.item.RenvizaMotionEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenvizaMotionModel {
    /** Loaded events grouped by their date header ("MMM dd"). */
    public final Map<String, List<RenvizaMotionEvent>> eventData = new HashMap<>();
    /** Next paging key of each device, by serial number. */
    public final Map<String, String> startKeys = new HashMap<>();
    public long startTime = 0L;
    /** Until the screen is opened, as start(Context) asks; the drawer opens it without times. */
    public long endTime = System.currentTimeMillis();
}
