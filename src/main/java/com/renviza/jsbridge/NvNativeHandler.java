/*
 * The app's services for a page; NvNativeBridge calls these, posting alert, loading, router and QR
 * scan to the main thread, while location and QR results return through the two nested callbacks.
 */
package com.renviza.jsbridge;

import com.renviza.jsbridge.pojo.NvJsGeoLocation;
import com.renviza.jsbridge.pojo.NvJsRouterConfig;
import com.renviza.jsbridge.pojo.NvJsUserInfo;

import java.util.Map;

/** What the app offers to a page; the screen showing the page implements it. */
public interface NvNativeHandler {

    interface NvJsGeoLocationCallback {
        void onNativeGetGeoLocation(NvJsGeoLocation location);
    }

    interface NvJsQRCodeCallback {
        void onNativeScanQRCode(String result);
    }

    NvJsUserInfo getUserInfo();

    void getGeoLocation(NvJsGeoLocationCallback callback);

    Map<String, Object> getSignatureHeaders();

    /** @param level 0 memory, 1 preferences */
    void saveData(String key, String value, int level);

    /**
     * The returned string is the page's call result as is.
     */
    String readData(String key, int level);

    void showAlert(String alertResId, String alertDes, String neuButtonName);

    void showLoading();

    void hideLoading();

    void openRouter(NvJsRouterConfig config);

    void scanQRCode(NvJsQRCodeCallback callback);
}
