package com.melsatra.mynetvue4.service.sync;

import android.content.Context;

/** What the sync tasks of one signed-in user work on: the app context and the user's name. */
public class NvDataSet {
    private final Context context;
    private volatile String userName;

    public NvDataSet(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
