/*
 * Maps each runtime permission group the app asks for to a fixed request code and the Android
 * permission strings requested together. PermissionUtils checks only the first string of a group
 * and matches results back by request code.
 */
package com.melsatra.mynetvue4.utils.Permission;

import android.Manifest;

public enum ENvAppPermission {
    CAMERA(2001, new String[]{Manifest.permission.CAMERA}),
    RECORD(2002, new String[]{Manifest.permission.RECORD_AUDIO}),
    STORE(2003,new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE}),
    WIFI_STATE(2004, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE}),
    ACCOUNT(2005, new String[]{ Manifest.permission.WRITE_SYNC_SETTINGS, Manifest.permission.ACCOUNT_MANAGER});

    final int requestCode;
    String[] permission;
    ENvAppPermission(int requestCode, String[] permission){
        this.permission = permission;
        this.requestCode = requestCode;
    }

    public int getRequestCode(){
        return this.requestCode;
    }

    public String[] getPermissions(){
        return  this.permission;
    }

    /**
     * Returns only the first string of the group, so checks and result matching ignore the other
     * permissions in WIFI_STATE and ACCOUNT.
     */
    public String getName(){
        return permission[0];
    }


}
