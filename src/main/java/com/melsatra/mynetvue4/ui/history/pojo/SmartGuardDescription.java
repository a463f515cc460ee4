/*
 * Plain data holder for a smart-guard call description. Jackson skips pic, type and alertTime when
 * mapping JSON.
 */
package com.melsatra.mynetvue4.ui.history.pojo;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class SmartGuardDescription {
    @JsonIgnore
    public String pic;
    @JsonIgnore
    public int type;
    @JsonIgnore
    public long alertTime;
    public long msgStartTime;
    public long msgEndTime;
    public String callTargetName;
    public SmartGuardContact contact;
    public long period;
    public boolean answered;
    @Deprecated
    public String visitorName;

    /**
     * Returns the contact's name, or an empty string when the contact is null or its name is
     * empty. visitorName is never read here.
     */
    public String getVisitorName(){
        if(contact != null && !TextUtils.isEmpty(contact.name))
            return contact.name;
        return "";
    }
}
