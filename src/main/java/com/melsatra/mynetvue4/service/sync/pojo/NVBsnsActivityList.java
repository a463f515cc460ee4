/*
 * Holds a list of NvBsnsActivity entries in one public field.
 */
package com.melsatra.mynetvue4.service.sync.pojo;

import java.util.List;

public class NVBsnsActivityList {
    public List<NvBsnsActivity> activities;
}
