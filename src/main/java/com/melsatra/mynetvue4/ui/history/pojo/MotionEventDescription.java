package com.melsatra.mynetvue4.ui.history.pojo;

/** The JSON description of a motion event in the all-events list. */
public class MotionEventDescription {
    public String alarmID;
}
