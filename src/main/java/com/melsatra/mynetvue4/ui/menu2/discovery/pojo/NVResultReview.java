/*
 * Mutable holder of two URL lists, a keyword and a redirect string; both lists start empty, never
 * null.
 */
package com.melsatra.mynetvue4.ui.menu2.discovery.pojo;

import java.util.ArrayList;
import java.util.List;

public class NVResultReview {
    public List<String> rejectUrls = new ArrayList<String>();
    public List<String> interceptUrls = new ArrayList<String>();
    public String interceptKeyword;
    public String redirect;
}
