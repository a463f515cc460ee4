package com.melsatra.mynetvue4.ui.history.pojo;

/** Download state of an event clip. */
public enum EventStatus {
    NEED_DOWNLOAD, DOWNLOADING, DOWNLOADED
}
