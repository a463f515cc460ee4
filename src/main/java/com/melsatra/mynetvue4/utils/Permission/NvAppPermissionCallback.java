/*
 * Receives, per permission group, whether the user granted its first permission.
 */
package com.melsatra.mynetvue4.utils.Permission;

public interface NvAppPermissionCallback {
    void onAppPermissionGrantedResult(ENvAppPermission permission, boolean isSuccess);
}
