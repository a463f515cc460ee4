/*
 * Maps a page's method name to an NvJsMethod, calls the handler set through setHandler, and
 * returns a JSON string or the handler's text. Results that are ready at once are returned
 * directly. Location and QR results arrive later through the page's NvJsAsyncTask. Alert, loading,
 * router and QR calls are posted to the main thread and return "{}" without waiting for them to
 * run.
 */
package com.renviza.jsbridge;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.renviza.jsbridge.pojo.NvJsRouterConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches a page's call to the native handler. Calls arrive on the WebView's bridge thread;
 * the ones that touch the screen are posted to the main thread. The return value is what the
 * page's call() gets back as a string.
 */
class NvNativeBridge {
    /**
     * Empty JSON object, returned whenever a call has no direct result.
     */
    private static final String OK = "{}";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile NvNativeHandler handler;

    void setHandler(NvNativeHandler handler) {
        this.handler = handler;
    }

    void saveData(String key, String value) {
        NvNativeHandler h = handler;
        if (h != null) {
            h.saveData(key, value, 0);
        }
    }

    Object invoke(String methodName, JSONObject params, final NvJsAsyncTask task) throws JSONException {
        // Reads the volatile field once, so a concurrent setHandler cannot swap the handler
        // between the null check and its use; the posted lambdas keep this same snapshot.
        final NvNativeHandler h = handler;
        final NvJsMethod method = NvJsMethod.of(methodName);
        // Unknown names fail even when no handler is set, because this check runs first.
        if (method == null) {
            throw new IllegalArgumentException("unknown method " + methodName);
        }
        if (h == null) {
            // With no handler, every known method does nothing and returns "{}".
            return OK;
        }
        switch (method) {
            case GET_USER_INFO:
                return JSON.toJSONString(h.getUserInfo());
            case GET_GEO_LOCATION:
                h.getGeoLocation(location -> {
                    // With no task, the location is dropped.
                    if (task != null) task.execute(JSON.toJSONString(location));
                });
                return OK;
            case GET_SIGNATURE_HEADERS: {
                Map<String, Object> headers = h.getSignatureHeaders();
                // A null map gives "{}".
                return headers == null ? OK : new JSONObject(headers).toString();
            }
            case SAVE_DATA:
                // A missing key or value passes null, and a missing level defaults to 0.
                h.saveData(params.optString("key", null), params.optString("value", null), params.optInt("level", 0));
                return OK;
            case READ_DATA:
                // Whatever string the handler returns goes back to the page unchanged, null
                // included.
                return h.readData(params.optString("key", null), params.optInt("level", 0));
            case SHOW_ALERT: {
                final String id = params.optString("alertResId", null);
                final String des = params.optString("alertDes", null);
                final String button = params.optString("neuButtonName", null);
                mainHandler.post(() -> h.showAlert(id, des, button));
                return OK;
            }
            case SHOW_LOADING:
                mainHandler.post(h::showLoading);
                return OK;
            case HIDE_LOADING:
                mainHandler.post(h::hideLoading);
                return OK;
            case OPEN_ROUTER: {
                final NvJsRouterConfig config = new NvJsRouterConfig();
                config.method = params.optString("method", null);
                config.routerURL = params.optString("routerURL", null);
                JSONObject options = params.optJSONObject("options");
                // Without an options object, the config keeps its default "{}".
                if (options != null) config.options = options.toString();
                mainHandler.post(() -> h.openRouter(config));
                return OK;
            }
            case SCAN_QR_CODE:
                mainHandler.post(() -> h.scanQRCode(result -> {
                    if (task != null) task.execute(result);
                }));
                return OK;
            default:
                return OK;
        }
    }
}
