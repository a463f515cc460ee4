package com.melsatra.mynetvue4.ui.history.pojo;

/** Which events a history page lists. */
public enum HistoryListType {
    ALL, MOTIONS, RINGS
}
