package com.melsatra.mynetvue4.ui.history.pojo;

/** Kind of a history row. */
public enum HistoryItemType {
    MOTIONS, RINGS
}
