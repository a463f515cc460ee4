/*
 * Ring call notice sounds, each holding a raw resource id; SILENT holds 0 instead of a resource.
 */
package com.melsatra.mynetvue4.utils;

import com.melsatra.mynetvue4.R;

public enum RingCallNoticeSound {
    DEFAULT(R.raw.doorbell_calling),
    SILENT(0);

    public final int rawRes;

    RingCallNoticeSound(int rawRes) {
        this.rawRes = rawRes;
    }
}
