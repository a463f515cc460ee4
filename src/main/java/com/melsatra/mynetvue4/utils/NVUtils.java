/*
 * Static helpers shared across the app's screens, with no state beyond the logger and two email
 * patterns. They cover input validation, login and ownership checks against the REST key manager,
 * JSON extras, file paths, package and screen queries, QR bitmaps, keyguard queries and GIF status
 * drawables. Background work follows one pattern: `request` runs a Callable on the RxJava io
 * scheduler and delivers results or errors on the Android main thread, and `loadImage` is built on
 * it. `needLogin` gates `isOwner`, and both gate `canBuy`. `initProperties` reads a JSON asset
 * through `getStringFromAsset`, strips comments, then hands the text to NVPropertyManager.
 */
package com.melsatra.mynetvue4.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.AnyRes;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.common.base.Throwables;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.FastJSONUtils;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.droidsonroids.gif.GifDrawable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NVUtils implements NVConstants {

    private final static Logger LOG = LoggerFactory.getLogger(NVUtils.class.getSimpleName());

    /**
     * Caps the trimmed email at 64 characters; `validateEmail` checks it separately from the
     * content pattern, and both must match.
     */
    private static final String EMAIL_LENGTH_REGEX  = ".{0,64}";
    private static final String EMAIL_CONTENT_REGEX = "^(\\w)[\\w._-]*@[\\w_-]+(\\.[\\w_-]+)+$";

    /**
     * Throws IllegalArgumentException rather than NullPointerException, and returns the argument
     * so it can be used inline.
     */
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new IllegalArgumentException("object is null");
        }

        return object;
    }

    /**
     * Only the length is checked: any 16-character string passes, and null fails.
     */
    public static boolean validateCameraID(final String account) {
        return account != null && account.length() == 16;
    }

    /**
     * The value is trimmed first, so " abc " passes. The core must be 3 to 64 ASCII letters,
     * digits or underscores.
     */
    public static boolean validateUsername(final String account) {
        return account != null && account.trim().matches("[0-9a-zA-Z_]{3,64}");
    }

    /**
     * Needs at least 8 characters, and the lookaheads require at least one uppercase letter, one
     * lowercase letter and one digit anywhere. For example, "Abcdefg1" passes but "abcdefg1"
     * fails.
     */
    public static boolean validatePassword(final String password) {
        return password != null
                && password.length() >= 8
                && password.matches("^(?:(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])).*");
    }

    public static boolean validateNewsPasswordLong(final String password) {
        return password != null && password.length() >= 8;
    }

    /**
     * Accepts 6 characters or more, a looser limit than the 8 used by the two checks above.
     */
    public static boolean validateLoginPassword(final String password) {
        return password != null && password.length() >= 6;
    }

    /**
     * Trimming comes first, so an all-whitespace name becomes empty and fails the 1..20 length
     * rule.
     */
    public static boolean validateDeviceName(final String deviceName) {
        return deviceName != null && deviceName.trim().matches(".{1,20}");
    }

    /**
     * Applies exactly the same 1..20 trimmed-length rule as `validateDeviceName`.
     */
    public static boolean validateNikeName(final String deviceName) {
        return deviceName != null && deviceName.trim().matches(".{1,20}");
    }

    public static boolean validateEmail(final String email) {
        return email != null
                && email.trim().matches(EMAIL_CONTENT_REGEX)
                && email.trim().matches(EMAIL_LENGTH_REGEX);
    }

    /**
     * Counts as logged out when there is no key manager or it holds no user credential.
     */
    public static boolean needLogin() {
        NVKeyManager keyManager = NVRestFactory.getKeyManager();

        if (keyManager == null) {
            return Boolean.TRUE;
        }

        return keyManager.getUserCredential() == null;
    }


    /**
     * The `needLogin` guard ensures the key manager and its credential are non-null before the
     * comparison below dereferences them.
     */
    public static boolean isOwner(NVLocalDeviceNode node) {
        if (node == null || needLogin()) {
            return false;
        }

        return node.ownerID == NVRestFactory.getKeyManager().getUserCredential().userID;
    }

    /**
     * A null intent yields null; otherwise the extras Bundle goes to the Bundle overload.
     */
    public static <T> T parseJsonObject(Intent intent, String extraKey, Class<T> cls) {
        if (intent == null) {
            return null;
        }

        return parseJsonObject(intent.getExtras(), extraKey, cls);
    }

    /**
     * Returns null for a null bundle, an empty key, a null class, a missing key or an empty value.
     * The extra must be stored as a String, because it is read with `getString`.
     */
    public static <T> T parseJsonObject(Bundle bundle, String extraKey, Class<T> cls) {
        if (bundle == null || TextUtils.isEmpty(extraKey) || cls == null) {
            return null;
        }

        if (bundle.containsKey(extraKey)) {
            String strJson = bundle.getString(extraKey);
            if (TextUtils.isEmpty(strJson)) {
                return null;
            }

            return FastJSONUtils.parseObject(strJson, cls);
        }

        return null;
    }

    public static String getPictureDir(Context context) {
        return NVAppConfig.getThumbDir(context);
    }

    /**
     * Builds "<DCIM>/Camera" and calls `mkdirs` for missing parents. The returned path does not
     * depend on whether creation succeeded.
     */
    public static String getDCIMPictureDir(Context context) {
        String basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getAbsolutePath();
        File dir = new File(String.format("%s/%s", basePath, "Camera"));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Video files share the same DCIM/Camera directory as pictures.
     */
    public static String getSystemMp4Dir(Context context) {
        return getDCIMPictureDir(context);
    }

    /**
     * Unlike `getDCIMPictureDir`, this only builds the path and creates no directory.
     */
    public static String getVueBellPictureDir(Context context) {
        String basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getAbsolutePath();
        return String.format("%s/%s", basePath, "VueBell");
    }

    /**
     * With baseName "abc" this gives "<thumbDir>/abc.png". The blur and origin variants below
     * insert "_blur" or "_ori" before ".png" in the same directory.
     */
    public static String getPicturePath(Context context, String baseName) {
        String dir = getPictureDir(context);
        return String.format("%s/%s.png", dir, baseName);
    }

    public static String getPictureBlurPath(Context context, String baseName) {
        String dir = getPictureDir(context);
        return String.format("%s/%s_blur.png", dir, baseName);
    }

    public static String getPictureOriginPath(Context context, String baseName) {
        String dir = getPictureDir(context);
        return String.format("%s/%s_ori.png", dir, baseName);
    }

    /**
     * Returns null and starts no work when the view is null or the path is empty. Otherwise the
     * file is decoded on the io scheduler, and the view is updated and made visible on the main
     * thread. The returned Subscription can be unsubscribed to drop the pending result.
     */
    public static Subscription loadImage(final ImageView lastImage, final String filePath, @DrawableRes final int defaultImageRes) {
        if (lastImage == null || TextUtils.isEmpty(filePath)) {
            return null;
        }

        return request(new Callable<Drawable>() {
            @Override
            public Drawable call() throws Exception {
                // Stays null when the file is missing or `BitmapFactory` cannot decode it, which
                // makes the main-thread step fall back to the default resource.
                Drawable drawable = null;
                File file = new File(filePath);
                if (file.exists()) {
                    Bitmap image = BitmapFactory.decodeFile(filePath);
                    if (image != null) {
                        drawable = new BitmapDrawable(image);
                    }
                }

                return drawable;
            }
        }, new Action1<Drawable>() {
            @Override
            public void call(Drawable drawable) {
                if (drawable != null) {
                    lastImage.setImageDrawable(drawable);
                } else {
                    lastImage.setImageResource(defaultImageRes);
                }

                // Visibility is set on both the success path and the error path, so the view
                // always ends up shown.
                lastImage.setVisibility(View.VISIBLE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                lastImage.setImageResource(defaultImageRes);
                lastImage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * `fromCallable` emits the Callable's single result. Work runs on the io scheduler, while
     * `onNext` and `onError` both run on the Android main thread.
     */
    public static <T> Subscription request(Callable<T> request, Action1<T> onNext, Action1<Throwable> onError) {
        return Observable
                .fromCallable(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * Same threading as the overload above, but the result is discarded and only errors reach the
     * caller.
     */
    public static <T> Subscription request(Callable<T> request, Action1<Throwable> onError) {
        return Observable
                .fromCallable(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {

                    }
                }, onError);
    }

    public static String formatTimestamp(long time) { return formatTimestamp(time, true); }

    /**
     * The input is in milliseconds and is truncated to whole seconds before splitting. For
     * example, 3,725,000 ms gives t=3725, which is 1 h, 2 min, 5 s, or "01:02:05". Hours are not
     * wrapped at 24, so 90,000 s gives "25:00:00".
     */
    public static String formatTimestamp(long time, boolean doInMinutes) {
        int t = (int)(time / 1000);
        int hours = t / 3600;
        int minutes = (t % 3600) / 60;
        int seconds = t % 60;

        String output =  String.format("%02d:%02d:%02d", hours, minutes, seconds);
        if (doInMinutes) {
            // Only a zero hour field is removed. For example, 125,000 ms gives "00:02:05", which
            // becomes "02:05", while "01:02:05" is kept whole.
            if (output.startsWith("00:")) {
                output = output.substring(3);
            }
        }
        return output;
    }

    /**
     * Reads the JSON string stored under "extra_cam_node" through the Intent overload.
     */
    public static NVLocalDeviceNode parseDeviceNode(Intent intent) { return parseJsonObject(intent, "extra_cam_node", NVLocalDeviceNode.class); }

    /**
     * Returns the raw string extra; the intent must be non-null here.
     */
    public static String parsePhoneNumber(final Intent intent) {
        return intent.getStringExtra("extra_phone_number");
    }

    /**
     * Falls back to 0 when the lookup throws or the reported code is not positive.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packInfo != null && packInfo.versionCode > 0) {
                versionCode = packInfo.versionCode;
            }
        } catch (Exception e) { }
        return versionCode;
    }

    /**
     * Falls back to "unknown" when the lookup throws or the version name is null or empty.
     */
    public static String getAppVersionName(Context context) {
        String releaseName = "unknown";
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packInfo != null && packInfo.versionName != null && !packInfo.versionName.isEmpty()) {
                releaseName = packInfo.versionName;
            }
        } catch (Exception e) { }
        return releaseName;
    }

    /**
     * Passes GET_META_DATA so that `metaData` is filled from the manifest. Returns null when the
     * package is not found.
     */
    public static ApplicationInfo getApplicationInfo(Context context) {
        ApplicationInfo info = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return info;
    }

    /**
     * "unknown" is returned only when the application info is null. A missing key makes
     * `Bundle.getInt` return 0, which gives "0".
     */
    public static String getNvSdkVersion(Context context) {
        ApplicationInfo info = getApplicationInfo(context);
        if (info == null) {
            return "unknown";
        }
        return String.valueOf(info.metaData.getInt("nv_android_sdk_version"));
    }

    /**
     * Any exception is logged here and never reaches the caller. In that case NVPropertyManager is
     * not initialised by this call.
     */
    public static void initProperties(Context context) {
        if (context == null) {
            LOG.error("context is null!");
            return;
        }

        try {
            LOG.info("app ui properties loading...");
            String[] configs = context.getAssets().list("nvconfs");
            // An empty "nvconfs" folder ends the method with nothing loaded.
            if (configs.length == 0) {
                return;
            }

            boolean hasAppUi = false;
            for (String config : configs) {
                if (config != null && config.endsWith("app_ui.json")) {
                    hasAppUi = true;
                    break;
                }
            }

            String path;
            // Uses app_ui.json when some listed name ends with "app_ui.json"; otherwise the
            // bundled default file is used.
            if (hasAppUi) {
                path = "nvconfs/app_ui.json";
            } else {
                path = "nvconfs/app_ui_default.json";
            }

            // The content can be null if the asset read fails, which throws in `replaceAll` and is
            // caught below.
            String content = getStringFromAsset(context.getAssets(), path);
            content = content.replaceAll("/\\*[\\s\\S]*?\\*/", "");
            // Removes text from '#' through the next line-break character. `getStringFromAsset`
            // ends every line with "\n", so a '#' comment on the last line is stripped too.
            content = content.replaceAll("#.*[\\n|\\r\\n]", "");
            LOG.warn("app ui properties content: {}", content);

            NVPropertyManager.init(content);
            LOG.info("app ui properties loaded.");
        } catch (Exception e) {
            LOG.error("err: {}", Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Encodes in UTF-8 with a zero margin, so no quiet zone surrounds the code. WriterException
     * propagates to the caller.
     */
    public static Bitmap generateQrCode(String str, int width, int height) throws WriterException {
        BitMatrix result = null;
        String charset = "UTF-8";
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        hints.put(EncodeHintType.MARGIN, 0);
        result = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, width, height, hints);

        // The bitmap uses the matrix's own dimensions, which can differ from the requested width
        // and height.
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];

        for (int i = 0; i < h; i++) {
            int offset = i * w;
            for (int j = 0; j < w; j++) {
                // `get` takes the column (j) and then the row (i). Pixels are stored row-major at
                // i*w+j; set modules become black and the rest transparent.
                pixels[offset + j] = result.get(j, i) ? Color.BLACK
                        : Color.TRANSPARENT;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Reads the whole asset and appends "\n" to every line, so "\r\n" endings become "\n" and a
     * final newline is always present. Returns null if opening or reading throws, and the reader
     * is closed in the finally block.
     */
    public static String getStringFromAsset(AssetManager assetManager, String fileName) {
        String result = null;
        BufferedReader br = null;

        try {
            InputStream is = assetManager.open(fileName);
            InputStreamReader isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String tsLine = null;
            String lineJson = "";
            while ((tsLine = br.readLine()) != null) {
                lineJson += tsLine + "\n";
            }
            result = lineJson;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * For example, ("Failed", "E12") gives "Failed\nE12\n". An empty or null code leaves just the
     * message line.
     */
    public static String getWiFiConfigMessage(String msg, String resCode) {
        StringBuilder message = new StringBuilder();
        message.append(msg).append("\n");
        if (!TextUtils.isEmpty(resCode)) {
            message.append(resCode).append("\n");
        }

        return message.toString();
    }

    /**
     * Takes the first two characters of `MD5Utils.getMD5` applied to the current millisecond
     * timestamp, so the result normally changes from call to call.
     */
    public static String getQrcodeKeyID() {
        return MD5Utils.getMD5(java.lang.Long.toString(System.currentTimeMillis())).substring(0, 2);
    }

    /**
     * Takes the first four characters of the digest of keyID, so a given keyID always yields the
     * same value.
     */
    public static String getQrcodeSecret(String keyID) {
        return MD5Utils.getMD5(keyID).substring(0, 4);
    }

    /**
     * The order matters: the re-login dialog takes precedence, and the share_buy tip is shown only
     * to logged-in non-owners. Returns true only when both checks pass.
     */
    public static boolean canBuy(final BaseActivity activity, NVLocalDeviceNode node, boolean cancelable) {
        if (NVUtils.needLogin()) {
            ExceptionUtils.showNeedLoginAgainDialog(activity, activity.getString(R.string.error_code_sign_err));
            return false;
        }

        if (!NVUtils.isOwner(node)) {
            ExceptionUtils.showApiExceptionTipsDialog(activity, activity.getString(R.string.share_buy), cancelable);
            return false;
        }

        return true;
    }

    /**
     * Gives the lower-cased language code of the resources' configuration locale, for example
     * "en".
     */
    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
    }

    /**
     * Loads a fixed connecting GIF set to 1000 loops, and returns null if the resource cannot be
     * read.
     */
    public static Drawable getStatusDrawable(Context context) {
        GifDrawable gifFromResource = null;
        try {
            gifFromResource = new GifDrawable(context.getResources(), R.drawable.add_dev_connecting);
            gifFromResource.setLoopCount(1000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return gifFromResource;
    }

    /**
     * Like the overload above, but the caller chooses the GIF resource and the loop count; returns
     * null on IOException.
     */
    public static Drawable getStatusDrawable(Context context, int resId, int count) {
        GifDrawable gifFromResource = null;
        try {
            gifFromResource = new GifDrawable(context.getResources(), resId);
            gifFromResource.setLoopCount(count);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return gifFromResource;
    }

    public static Uri getSystemDefaultRingtoneUri(Context context) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
    }

    /**
     * Queries keyguard restricted-input mode. `isKeyguardLocked` below reports a showing lock, and
     * `isKeyguardSecure` reports whether a PIN, pattern or password is set.
     */
    public static boolean isScreenLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.inKeyguardRestrictedInputMode();
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }

    public static boolean isKeyguardSecure(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardSecure();
    }

    public static Uri getResourceUri(String packageName, @AnyRes int id) {
        StringBuilder builder = new StringBuilder();
        builder.append("android.resource://").append(packageName).append("/").append(id);
        return Uri.parse(builder.toString());
    }

    /**
     * Only logs the default SSLContext's supported cipher suites as JSON; no settings are changed.
     */
    public static void checkSSLCipherSuites() {
        try {
            SSLContext sslContext = SSLContext.getDefault();
            SSLParameters parameters = sslContext.getSupportedSSLParameters();
            String [] cipherSuites = parameters.getCipherSuites();
            LOG.info("cipherSuites: {}", FastJSONUtils.toJSONString(cipherSuites));
        } catch (NoSuchAlgorithmException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Joins language and country with a hyphen, for example "en-US". An empty country gives "en-".
     */
    public static String getLocaleLanguage() {
        Locale locale = Locale.getDefault();
        return new StringBuilder().append(locale.getLanguage()).append("-").append(locale.getCountry()).toString();
    }

    /**
     * Passes timeout as both interval and total, so `runTimer` computes times=1. It emits
     * errorValue once, after timeout ms, on the main thread. Returns null when timeout is not
     * positive.
     */
    public static <T> Subscription runTimerOnce(long timeout, final T errorValue, Action1<? super T> valueAction) {
        return runTimer(timeout, timeout, new Func1<Long, T>() {
            @Override
            public T call(Long aLong) {
                return errorValue;
            }
        }, valueAction, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LOG.error(Throwables.getStackTraceAsString(throwable));
            }
        });

    }

    /**
     * Returns null without starting when either argument is not positive. Each tick index,
     * starting at 0, is mapped through timeoutOperator before delivery on the main thread.
     */
    public static <T> Subscription runTimer(long interval, long timeoutValue, Func1<Long, T> timeoutOperator,
                                            Action1<? super T> valueAction, Action1<Throwable> exceptionAction) {
        if (interval <= 0 || timeoutValue <= 0) {
            return null;
        }

        // Uses integer division: interval 1000 with timeout 5500 gives 5 ticks, at 1 s through 5
        // s. If timeoutValue is less than interval, times is 0 and `take(0)` completes without
        // emitting.
        int times = (int)(timeoutValue / interval);

        return Observable
                .interval(interval, TimeUnit.MILLISECONDS)
                .take(times)
                .map(timeoutOperator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(valueAction, exceptionAction);
    }
}
