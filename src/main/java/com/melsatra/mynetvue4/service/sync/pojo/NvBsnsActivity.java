package com.melsatra.mynetvue4.service.sync.pojo;

/** One promotion ("business activity") of the discovery page. */
public class NvBsnsActivity {
    public String id;
    public String title;
    public String url;
    public String picture;
    /** Publication time in epoch milliseconds. */
    public long publishTime;
}
