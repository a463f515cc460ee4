/*
 * Requests Android runtime permissions for ENvAppPermission groups and turns the system's answer
 * back into one callback per group. checkPermissionOpen asks for the first ungranted group and
 * stops. The activity's onRequestPermissionsResult must then pass its arguments on to
 * handlePermissionResult, which finds the group by request code and reports whether that group's
 * first permission was granted.
 */
package com.melsatra.mynetvue4.utils.Permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    /***
     *  能否对该Permission 执行操作。（拍照，使用照相机，录音，读SD卡，登陆到云同步等）
     *  一般用于Activity的 onCreate()函数中
     *  返回是否允许执行相应的操作。 如果允许，返回true，如果不允许，返回false.
     *
     */
    public static boolean checkPermissionOpen(Activity activity, ENvAppPermission...permissions) {
        for (ENvAppPermission per : permissions) {
            if (ContextCompat.checkSelfPermission(activity, per.getName())
                    != PackageManager.PERMISSION_GRANTED) {
                // Only one request is launched per call, so later groups in the varargs are not
                // checked until the method is called again.
                ActivityCompat.requestPermissions(activity, per.getPermissions(), per.getRequestCode());
                return false; // Permission Denied , 申请权限
            }
        }
        return true;
    }

    /***
     *  处理用户的选择
     *  onRequestPermissionsResult()
     */
    public static void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults,
                                                     NvAppPermissionCallback callback) {
        if (null == callback)
            return;

        for (ENvAppPermission nvper : ENvAppPermission.values()) {
            if (requestCode != nvper.getRequestCode())
                continue;

            for (int i = 0; i < permissions.length; i++) {
                if (!nvper.getName().equals(permissions[i]))
                    continue;

                callback.onAppPermissionGrantedResult(nvper,
                        grantResults[i] == PackageManager.PERMISSION_GRANTED);
                break;
            }
            // Request codes are unique per constant, so the search stops after the first matching
            // group, even when that group's name is absent from permissions.
            break;
        }
    }
}
