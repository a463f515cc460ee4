/*
 * Connects a WebView page, reached through NvJsEvaluator, to native handlers held by
 * NvNativeBridge. injectJs registers this object under the name nvJsBridgeStub, then an AsyncTask
 * loads the bundled asset scripts and evaluates them, followed by the externally supplied scripts.
 * The page calls call() with a method name and JSON params, and that call is dispatched to the
 * native handler. generateJavaScript builds calls into the page; when a result handler is given,
 * it is stored under a call id until returnValue delivers the page's answer. interceptRequest
 * tests URLs against reject and intercept lists that openRouter options fill in.
 */
package com.renviza.jsbridge;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.melsatra.client.utils.Throwables;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NvJsBridge implements NvJsInjectable {
    private static final Logger LOGGER                  = LoggerFactory.getLogger(NvJsBridge.class.getSimpleName());
    /**
     * Milliseconds interceptRequestV1 waits for the page to answer.
     */
    private static final int    JS_METHOD_RETURN_TIMEOUT = 200;
    private static final String EMPTY_RETURN            = "";

    /**
     * Asset names read by checkInternalInjections; their scripts are evaluated before any external
     * script.
     */
    private static final String[] INNER_INJECTIONS = new String[] {
        "nvjsbridge.js",
    };

    private WeakReference<Context> mContextRef;
    private final NvJsEvaluator mEvaluator;
    private final NvNativeBridge mNativeBridge;
    /**
     * Pending result handlers keyed by call id; a concurrent map because returnValue is called
     * from the WebView's JavaScript thread.
     */
    private Map<Integer, NvJsResultsHandler> mJsResultsHandlerMap = new ConcurrentHashMap<>();
    /**
     * Loaded asset scripts, each prefixed by wrapJs; access goes through this list's own monitor
     * in checkInternalInjections.
     */
    private final List<String> mJsInternalLists = new ArrayList<>();
    private final List<String> mJsExternalLists = new ArrayList<>();
    /**
     * The reject list, intercept list and keyword are set by parseReviews from openRouter options
     * and cleared by setInjectionJsList.
     */
    private List<String> mInterceptedUrls = new ArrayList<>();
    private List<String> mRejectedUrls =new ArrayList<>();
    private String mInterceptKeyword= null;
    private SimpleJsInjectTask mSimpleJsInjectTask;
    private final ReentrantLock mInterceptLock = new ReentrantLock();
    /**
     * Next id for a result handler; incremented only inside the synchronized generateJavaScript.
     */
    private volatile int callID = 0;
    /**
     * Set false when an injection task starts and true when it completes.
     */
    private boolean mJsInjected = false;

    NvJsBridge(Context context, NvJsEvaluator evaluator) {
        mEvaluator = evaluator;
        // Held weakly, so the context can be null by the time assets are read.
        mContextRef = new WeakReference<>(context);
        mNativeBridge = new NvNativeBridge();
    }

    public void setNativeHandler(NvNativeHandler nativeHandler) {
        mNativeBridge.setHandler(nativeHandler);
    }

    boolean isJsInjected() {
        return mJsInjected;
    }

    /**
     * Replaces the external script list, resets all URL-review state, then re-injects; a null list
     * leaves only the asset scripts.
     */
    void setInjectionJsList(List<String> _lists) {
        mJsExternalLists.clear();
        mInterceptedUrls.clear();
        mRejectedUrls.clear();
        mInterceptKeyword = null;
        if (null != _lists) {
            mJsExternalLists.addAll(_lists);
        }
        injectJs();
    }

    private void checkInternalInjections() {
        synchronized (mJsInternalLists) {
            // Loading is skipped once the list holds one entry per asset; otherwise the list is
            // rebuilt, so an asset that failed to read is tried again on the next injection.
            if (INNER_INJECTIONS.length == mJsInternalLists.size()) {
                return;
            }
            mJsInternalLists.clear();
            for (int i = 0; i < INNER_INJECTIONS.length; ++i) {
                String assets = INNER_INJECTIONS[i];
                try {
                    String js = wrapJs(NvWebView.getBytesFromAssets(mContextRef.get(), assets));
                    if (!mJsInternalLists.contains(js)) {
                        mJsInternalLists.add(js);
                    }
                } catch (IOException e) {
                    LOGGER.error("{}: {}", assets, Throwables.getStackTraceAsString(e));
                }
            }
        }
    }

    String generateJavaScript(String methodName, Object[] args, NvJsResultsHandler handler) {
        // A null args array becomes an empty JSON array, "[]".
        List<Object> argsList = args == null ? Collections.emptyList() : Arrays.asList(args);
        return generateJavaScript(methodName, new JSONArray(argsList).toString(), handler);
    }

    synchronized String generateJavaScript(String methodName, String args, NvJsResultsHandler handler) {
        String objName = getBridgeName();
        // The method is looked up first in window.nvJsFuncPool and then on window, and the
        // arguments are inserted verbatim. For example, foo with [1] gives
        // (window.nvJsFuncPool.foo||window.foo).apply(window.nvJsFuncPool||window,[1]).
        String funcName = String.format(
                "(window.nvJsFuncPool.%s||window.%s).apply(window.nvJsFuncPool||window,%s)",
                methodName,
                methodName,
                args
        );
        String result = funcName;
        if (null != handler) {
            // With a handler and callID 5, the call is wrapped as
            // nvJsBridgeStub.returnValue(5,<call>), so the page passes its result back to
            // returnValue with id 5. The post-increment stores the handler under 5 and leaves 6
            // for the next call.
            result  = String.format("%s.returnValue(%d,%s)", objName, callID, funcName);
            mJsResultsHandlerMap.put(callID++, handler);
        }
        return result;
    }

    /**
     * Returns true only for a URL containing a non-empty reject entry. An intercept match never
     * blocks; it only stores "true" under mInterceptKeyword, and only when that keyword is
     * non-empty. For example, with rejects ["ads"], "x/ads/1" returns true.
     */
    boolean interceptRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String reject : mRejectedUrls) {
            if (!TextUtils.isEmpty(reject) && url.contains(reject)) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(mInterceptKeyword) && mNativeBridge != null) {
            for (String intercept: mInterceptedUrls) {
                if (!TextUtils.isEmpty(intercept) && url.contains(intercept)) {
                    mNativeBridge.saveData(mInterceptKeyword, Boolean.TRUE.toString());
                    return false;
                }
            }
        }

        return false;
    }

    @Deprecated
    String interceptRequestV1(String url) {
        String result = null;
        // Proceeds even if another thread holds the lock; the finally block unlocks only when
        // tryLock succeeded, because unlocking a ReentrantLock the thread does not hold throws
        // IllegalMonitorStateException.
        boolean locked = mInterceptLock.tryLock();
        try {
            if (mEvaluator == null) {
                return null;
            }
            final Semaphore lock = new Semaphore(1);
            final List<String> results = new ArrayList<>(1);
            try {
                // Takes the only permit now, so the tryAcquire below waits until the handler
                // releases it.
                lock.acquire();
            } catch (InterruptedException e) {
                LOGGER.error("first acquire lock interrupted");
                return null;
            }
            final NvJsResultsHandler handler = new NvJsResultsHandler() {
                @Override
                public void handleJsResults(String args) {
                    results.add(args);
                    lock.release();
                }
            };
            String js = generateJavaScript("nvJsInterceptRequest", new Object[]{url}, handler);

            mEvaluator.evaluateJs(js);
            // Waits for the page to return its result, at most JS_METHOD_RETURN_TIMEOUT ms
            try {
                if (!lock.tryAcquire(JS_METHOD_RETURN_TIMEOUT, TimeUnit.MILLISECONDS)) {
                    // Drops the handler on timeout, so a late reply finds no entry in returnValue
                    // and is ignored.
                    mJsResultsHandlerMap.values().remove(handler);
                    return null;
                }
            } catch (InterruptedException e) {
                LOGGER.warn("wait for local finder interrupted");
                return null;
            }
            // The handler added exactly one element before releasing the permit.
            result = results.get(0);
        } catch (Exception e) {
            LOGGER.error("interceptRequest: {}", Throwables.getStackTraceAsString(e));
        } finally {
            if (locked) {
                mInterceptLock.unlock();
            }
        }

        return result;
    }

    @Override
    public void injectJs() {
        if (mEvaluator != null) {
            // The bridge object is registered first, under the name that the generated calls
            // reference.
            mEvaluator.addJsObject(this, getBridgeName());
        }

        if (mSimpleJsInjectTask != null) {
            // Cancelling an older task stops its remaining scripts: AsyncTask does not deliver
            // progress after cancellation and calls onCancelled instead of onPostExecute, so only
            // the newest task sets mJsInjected.
            mSimpleJsInjectTask.cancel(true);
        }
        mSimpleJsInjectTask = new SimpleJsInjectTask(this);
        mSimpleJsInjectTask.execute();
    }

    /**
     * Holds the bridge weakly. Scripts are read on the background thread and handed one by one
     * through publishProgress to onProgressUpdate on the main thread, which evaluates them in
     * order: all internal scripts, then all external ones.
     */
    private static class SimpleJsInjectTask extends AsyncTask<Void, String, String> {
        private WeakReference<NvJsBridge> mBridge;
        private SimpleJsInjectTask(NvJsBridge instance) {
            mBridge = new WeakReference<>(instance);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            NvJsBridge instance = mBridge.get();
            if (instance == null) {
                return;
            }

            instance.mJsInjected = false;
            LOGGER.debug("injectJs-start");
        }

        @Override
        protected String doInBackground(Void... params) {
            NvJsBridge instance = mBridge.get();
            if (instance == null) {
                return null;
            }

            instance.checkInternalInjections();

            final int internalCount = instance.mJsInternalLists.size();
            for (int i = 0; i < internalCount; ++i) {
                try {
                    publishProgress(instance.mJsInternalLists.get(i));
                } catch(Exception e) {
                    LOGGER.error("internal: {}, {}", i, Throwables.getStackTraceAsString(e));
                }
            }

            final int externalCount = instance.mJsExternalLists.size();
            for (int i = 0; i < externalCount; ++i) {
                try {
                    publishProgress(instance.mJsExternalLists.get(i));
                } catch(Exception e) {
                    LOGGER.error("external: {}, {}", i, Throwables.getStackTraceAsString(e));
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... curValues) {
            if (curValues == null || curValues.length < 1) {
                return;
            }

            String javaScript = curValues[0];
            LOGGER.debug("javaScript:{}", javaScript);
            NvJsBridge instance = mBridge.get();
            // Empty scripts are skipped, and nothing runs if the bridge or evaluator is gone.
            if (instance != null && !TextUtils.isEmpty(javaScript) && instance.mEvaluator != null) {
                instance.mEvaluator.evaluateJs(javaScript);
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            LOGGER.debug("injectJs-end");
            NvJsBridge instance = mBridge.get();
            if (instance == null) {
                return;
            }

            instance.mJsInjected = true;
        }
    }

    private String interceptMethodJsCalling(String methodName, JSONObject paramsJson) {
        // Only openRouter is inspected, and it updates the reject and intercept state from
        // options.resultReview. Parse errors are logged and ignored. Because the result is always
        // null, call always continues to the native handler.
        if (NvJsMethod.OPEN_ROUTER.MTH_NAME.equals(methodName)) {
            try {
                if (paramsJson.has("options")) {
                    JSONObject reviews = paramsJson.getJSONObject("options");
                    parseRouterOptions(reviews);
                }
            } catch (Exception e) {
                LOGGER.error(Throwables.getStackTraceAsString(e));
            }
        }
        return null;
    }

    private void parseRouterOptions(@Nullable JSONObject options) throws JSONException {
        if (options == null) {
            return;
        }
        if (options.has("resultReview")) {
            JSONObject reviews = options.getJSONObject("resultReview");
            parseReviews(reviews);
        }
    }

    private void parseReviews(JSONObject reviews) throws JSONException {
        // Each key replaces its list or value only when present; absent keys keep their previous
        // values. For example, {"rejectUrls":["ads"],"interceptKeyword":"paid"} replaces the
        // reject list and keyword but keeps the intercept list.
        if (reviews.has("rejectUrls")) {
            JSONArray rejects = reviews.getJSONArray("rejectUrls");
            if (rejects != null) {
                mRejectedUrls.clear();
                int length = rejects.length();
                for (int i = 0; i < length; ++i) {
                    mRejectedUrls.add(rejects.getString(i));
                }
            }
        }

        if (reviews.has("interceptUrls")) {
            JSONArray intercepts = reviews.getJSONArray("interceptUrls");
            if (intercepts != null) {
                mInterceptedUrls.clear();
                int length = intercepts.length();
                for (int i = 0; i < length; ++i) {
                    mInterceptedUrls.add(intercepts.getString(i));
                }
            }
        }

        if (reviews.has("interceptKeyword")) {
            mInterceptKeyword = reviews.getString("interceptKeyword");
        }
    }

    @Keep
    @JavascriptInterface
    public String call(String methodName, String paramsJsonString) {
        String retJson = EMPTY_RETURN;

        if (mNativeBridge == null || TextUtils.isEmpty(methodName)) {
            LOGGER.error("Js bridge method called, but there is not a JavascriptInterface object, please set JavascriptInterface object first!");
            return retJson;
        }

        try {
            LOGGER.error("paramsJsonString: " + paramsJsonString);
            JSONObject paramsJson = new JSONObject(paramsJsonString);

            boolean isJsAsyncTask = false;
            String jsAsyncTaskName = EMPTY_RETURN;
            try {
                jsAsyncTaskName = getJsAsyncTaskKey();
                // getString throws when the key is missing, and the catch then treats the call as
                // synchronous.
                jsAsyncTaskName = paramsJson.getString(jsAsyncTaskName);
                // The task key is removed so the native method sees only its own parameters.
                paramsJson.remove(getJsAsyncTaskKey());
                isJsAsyncTask = true;
            } catch (Exception e) {
                isJsAsyncTask = false;
            }

            String interceptResult = interceptMethodJsCalling(methodName, paramsJson);
            if (!TextUtils.isEmpty(interceptResult)) {
                return interceptResult;
            }

            Object retObj;
            if (isJsAsyncTask) {
                NvJsAsyncTask evaluator = new SimpleJsAsyncTaskEvaluator(mEvaluator, jsAsyncTaskName);
                retObj = mNativeBridge.invoke(methodName, paramsJson, evaluator);
            } else {
                retObj = mNativeBridge.invoke(methodName, paramsJson, null);
            }

            // The native result's toString is what the page receives as the return value.
            retJson = retObj.toString();

        } catch (Exception e) {
            if (mEvaluator != null) {
                String errorMsg = String.format("ERROR! \nCall failed：Function does not exist or parameter is invalid［%s］", e.getMessage());
                mEvaluator.evaluateJs(String.format("alert(%s)", JSONObject.quote(errorMsg)));
            }
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }

        return retJson;
    }

    @Keep
    @JavascriptInterface
    public void init() {}

    private String wrapJs(byte[] js) {
        // Bytes are decoded with the platform default charset and given the javascript: scheme
        // prefix.
        return String.format("javascript:%s", new String(js));
    }

    @Keep
    @JavascriptInterface
    public void returnValue(int callId, String args) {
        // Each handler answers once and is then removed; an id with no handler is ignored.
        NvJsResultsHandler resultsHandler = mJsResultsHandlerMap.get(callId);
        if (null != resultsHandler) {
            resultsHandler.handleJsResults(args);
            mJsResultsHandlerMap.remove(callId);
        }
    }

    private String getJsAsyncTaskKey() {
        return "nvJsAsyncTask";
    }

    String getBridgeName() {
        return "nvJsBridgeStub";
    }

    String getJsInterceptResultKey() {
        return "jsInterceptResp";
    }

    /**
     * Sends native results to the page function window[name]. execute is the final reply and
     * deletes that function afterwards; updateProgress leaves it in place for further replies.
     */
    private static class SimpleJsAsyncTaskEvaluator implements NvJsAsyncTask {
        private NvJsEvaluator mEvaluator;
        private String mJsAsyncTask;

        SimpleJsAsyncTaskEvaluator(NvJsEvaluator evaluator, String jsAsyncTaskName) {
            this.mEvaluator = evaluator;
            mJsAsyncTask = jsAsyncTaskName;
        }

        @Override
        public void execute(String detailJsArgs) {
            executeJsAsyncTask(detailJsArgs, true);
        }

        @Override
        public void updateProgress(String detailJsArgs) {
            executeJsAsyncTask(detailJsArgs, false);
        }

        private void executeJsAsyncTask(String detailJsArgs, boolean isFinish) {
            try {
                if (detailJsArgs == null) {
                    detailJsArgs = EMPTY_RETURN;
                }
                // Encoding keeps quotes and newlines from breaking the string literal. Each + is
                // turned into %20 because decodeURIComponent would leave + as-is. For example, "a
                // b" becomes "a+b" and then "a%20b".
                detailJsArgs = URLEncoder.encode(detailJsArgs, "UTF-8").replaceAll("\\+", "%20");
                String taskRef = "window[" + JSONObject.quote(mJsAsyncTask) + "]";
                // For task cb1 and result "a b", a final reply is
                // window["cb1"](decodeURIComponent("a%20b"));delete window["cb1"].
                String javaScript = String.format("%s(decodeURIComponent(\"%s\"));", taskRef, detailJsArgs);
                if (isFinish) {
                    javaScript += "delete " + taskRef;
                }
                if (mEvaluator != null) {
                    mEvaluator.evaluateJs(javaScript);
                }
            } catch (UnsupportedEncodingException e) {
                LOGGER.error(Throwables.getStackTraceAsString(e));
            }
        }
    }
}
