/*
 * Names the native calls a page may make; of() maps a name string to its constant.
 */
package com.renviza.jsbridge;

/** The native methods a page may call through nvJsBridgeStub.call(name, params). */
enum NvJsMethod {
    GET_USER_INFO("getUserInfo"),
    GET_GEO_LOCATION("getGeoLocation"),
    GET_SIGNATURE_HEADERS("getSignatureHeaders"),
    SAVE_DATA("saveData"),
    READ_DATA("readData"),
    SHOW_ALERT("showAlert"),
    SHOW_LOADING("showLoading"),
    HIDE_LOADING("hideLoading"),
    OPEN_ROUTER("openRouter"),
    SCAN_QR_CODE("scanQRCode");

    final String MTH_NAME;

    NvJsMethod(String name) {
        this.MTH_NAME = name;
    }

    /**
     * Linear, case-sensitive exact match; a null or unknown name returns null.
     */
    static NvJsMethod of(String name) {
        for (NvJsMethod m : values()) {
            if (m.MTH_NAME.equals(name)) return m;
        }
        return null;
    }
}
