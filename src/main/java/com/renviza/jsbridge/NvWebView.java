/*
 * A WebView with JavaScript and DOM storage turned on, and an NvJsBridge bound to this view. Its
 * own BridgeClient stays installed as the real client. A client the app sets is only stored, and
 * BridgeClient forwards callbacks to it. After every page finishes loading, bridge.injectJs runs
 * before the app's onPageFinished. Requests the bridge intercepts get an empty response.
 * evaluateJs moves itself to the main thread before running a script.
 */
package com.renviza.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * A WebView with the JS bridge: pages reach the native handler through "nvJsBridgeStub", and the
 * bridge's scripts plus the injection list are put into every page once it has loaded.
 */
public class NvWebView extends WebView implements NvJsEvaluator {
    private static final String JS_SCHEME = "javascript:";

    private NvJsBridge bridge;
    private WebViewClient client;

    public NvWebView(Context context) {
        super(context);
        init(context);
    }

    public NvWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NvWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        bridge = new NvJsBridge(context, this);
        // Calls super because this class's own setWebViewClient only stores the client; going
        // through it would leave BridgeClient uninstalled.
        super.setWebViewClient(new BridgeClient());
    }

    public void setNativeHandler(NvNativeHandler handler) {
        bridge.setNativeHandler(handler);
    }

    public void setInjectionJsList(String[] js) {
        // A null array reaches the bridge as a null list.
        bridge.setInjectionJsList(js == null ? null : Arrays.asList(js));
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Storing instead of installing keeps BridgeClient in place, so injection and interception
        // still happen for any client the app sets.
        this.client = client;
    }

    @Override
    public void evaluateJs(final String javaScript) {
        if (javaScript == null) return;
        // WebView calls must run on the main thread, so off-thread callers post to the view's
        // queue and re-enter this method there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> evaluateJs(javaScript));
            return;
        }
        // evaluateJavascript takes bare script, so the scheme is stripped, for example
        // "javascript:f()" becomes "f()"; older versions go through loadUrl, which needs the
        // scheme, so it is added when missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String js = javaScript.startsWith(JS_SCHEME) ? javaScript.substring(JS_SCHEME.length()) : javaScript;
            evaluateJavascript(js, null);
        } else {
            loadUrl(javaScript.startsWith(JS_SCHEME) ? javaScript : JS_SCHEME + javaScript);
        }
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void addJsObject(Object object, String name) {
        // Removing first lets a second add under the same name replace the earlier object.
        removeJavascriptInterface(name);
        addJavascriptInterface(object, name);
    }

    /**
     * Reads a whole asset into memory in 4096-byte chunks; try-with-resources closes the stream
     * even when a read fails, and a null context is reported as an IOException.
     */
    public static byte[] getBytesFromAssets(Context context, String path) throws IOException {
        if (context == null) throw new IOException("no context for asset " + path);
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, and the loop also stops if it returns 0.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Injects the bridge after each page load, blocks rejected URLs, and forwards to the app's client. */
    private class BridgeClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (client != null) client.onPageStarted(view, url, favicon);
            else super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Injecting before forwarding means the bridge is already in the page when the app's
            // onPageFinished runs.
            bridge.injectJs();
            if (client != null) client.onPageFinished(view, url);
            else super.onPageFinished(view, url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no app client this returns false, so the WebView loads the URL itself.
            return client != null && client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client != null && client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Intercepted URLs get a text/plain response with an empty body instead of the network
            // result.
            if (bridge.interceptRequest(request.getUrl().toString())) {
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
            }
            return client != null ? client.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // With no app client, errors are ignored here because no super call is made.
            if (client != null) client.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
