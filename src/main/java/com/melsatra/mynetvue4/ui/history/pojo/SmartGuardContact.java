/*
 * Plain data holder for a contact and its owner id and timestamp.
 */
package com.melsatra.mynetvue4.ui.history.pojo;

public class SmartGuardContact {
    public String contactId;
    public String name;
    public String avatar;
    public String ownerid;
    public long timestamp;
}
