/*
 * Builds the suggested device names once, in the constructor, from a string-array resource. A
 * resource id of 0 leaves the list empty. getNameList hands out that same mutable list, not a
 * copy, so edits made through it change the model.
 */
package com.melsatra.mynetvue4.ui.adddev2.devicename;

import android.content.Context;
import android.support.annotation.ArrayRes;

import java.util.ArrayList;
import java.util.List;

/** Suggested names for the new device, read from the device type's string array. */
public class AddDeviceNameListModel {
    private final List<AddDeviceName> mNameList = new ArrayList<>();

    public AddDeviceNameListModel(Context context, @ArrayRes int namesRes) {
        if (namesRes != 0) {
            for (String name : context.getResources().getStringArray(namesRes)) {
                mNameList.add(new AddDeviceName(name));
            }
        }
    }

    public List<AddDeviceName> getNameList() {
        return mNameList;
    }
}
