/*
 * Mutable holder of activity identifiers and two scores; resultReview starts as an empty
 * NVResultReview, not null.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery.pojo;

public class NVRouterConfig {
    public String activityId;
    public String activityType;
    public long goodScore;
    public long userScore;

    public NVResultReview resultReview = new NVResultReview();
}
