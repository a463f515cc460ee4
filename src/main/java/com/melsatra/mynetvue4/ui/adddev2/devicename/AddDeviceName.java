package com.melsatra.mynetvue4.ui.adddev2.devicename;

/** A name offered (or typed) for a newly added device, with its row in the list. */
public class AddDeviceName {
    private String name;
    private int position = -1;

    public AddDeviceName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
