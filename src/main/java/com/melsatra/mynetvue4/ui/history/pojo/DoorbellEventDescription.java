package com.melsatra.mynetvue4.ui.history.pojo;

/** The JSON description of a ring event in the all-events list. */
public class DoorbellEventDescription {
    /** Length of the ring call in seconds. */
    public int period;
    public String audioFileKey;
    public String videoFileKey;
    public boolean answered;
    public String bucket;
}
