package com.melsatra.mynetvue4.service.push;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the push tokens have been uploaded since the device list last changed. */
public final class PnsStatus {
    public static final AtomicBoolean jpushPnsUploaded = new AtomicBoolean(false);
    public static final AtomicBoolean gcmPnsUploaded   = new AtomicBoolean(false);

    private PnsStatus() {}

    public static void reset() {
        jpushPnsUploaded.set(false);
        gcmPnsUploaded.set(false);
    }
}
