/*
 * Builds OkHttp clients with checked timeouts and, on older Android versions, a TLS 1.2 socket
 * setup; it also downloads images into local files. getOkhttpClient replaces each timeout of one
 * second or less with a 15-second default, turns on redirects and connection retries, sets no
 * cache, and then passes the builder through enableTls12OnPreLollipop. The two download helpers
 * follow the same flow, blocking or queued: GET the URL, decode the body bytes into a Bitmap and
 * pass it to BitmapUtils.save. On a non-successful status they log and close the response.
 */
package com.melsatra.client.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.melsatra.client.ssl.socket.Tls12SocketFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OkhttpUtils {
    public static final Logger LOG = LoggerFactory.getLogger(OkhttpUtils.class.getSimpleName());

    private static final long DEFAULT_TIMEOUT_MILLS = 15000L;

    private OkhttpUtils() {
    }

    /**
     * A null client is only logged. Network errors propagate as IOException. BitmapFactory returns
     * null for bytes it cannot decode, and that result goes straight to BitmapUtils.save.
     */
    public static void syncDownloadImage(OkHttpClient okHttpClient, String url, String localImagePath) throws IOException {
        if (okHttpClient == null) {
            LOG.warn("okhttp client is null,skip download");
            return;
        }
        Request request = new Request.Builder().get().url(url).build();
        Call call = okHttpClient.newCall(request);
        Response response = call.execute();
        if (response.isSuccessful()) {
            byte[] bytes = response.body().bytes();
            Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            BitmapUtils.save(image, localImagePath);
            LOG.info("sync download ad image done, file path :{}", localImagePath);
        } else {
            LOG.info("sync download ad image failed,file path :{}", localImagePath);
            response.close();
        }
    }

    public static void asyncDownloadImage(OkHttpClient okHttpClient, String url, final String localImagePath) {
        if (okHttpClient == null) {
            LOG.warn("okhttp client is null,skip download");
            return;
        }

        Request request = new Request.Builder().get().url(url).build();
        Call call = okHttpClient.newCall(request);

        // The callback runs on an OkHttp dispatcher thread, not the caller's. Transport failures
        // only print a stack trace. localImagePath is final so the anonymous callback can capture
        // it.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    byte[] bytes = response.body().bytes();
                    Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    BitmapUtils.save(image, localImagePath);
                    LOG.info("async download ad image done, file path :{}", localImagePath);
                } else {
                    LOG.info("async download ad image failed,file path :{}", localImagePath);
                    response.close();
                }
            }
        });
    }

    /**
     * Acts only when SDK_INT is below 22; otherwise the builder is returned unchanged. init with
     * three nulls uses the default key managers, trust managers and random source. Any failure is
     * logged and the builder keeps its prior settings.
     */
    public static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        if (Build.VERSION.SDK_INT < 22) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
                client.sslSocketFactory(new Tls12SocketFactory(sslSocketFactory));

                client.connectionSpecs(getConnectionSpecsPreLollipop());
            } catch (Exception exc) {
                LOG.error("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        return client;
    }

    /**
     * The specs are tried in order: a MODERN_TLS variant limited to TLS 1.2, then COMPATIBLE_TLS,
     * then CLEARTEXT, so plain http URLs are still allowed. The list is returned unmodifiable.
     */
    public static List<ConnectionSpec> getConnectionSpecsPreLollipop() {
        ConnectionSpec cs;
        cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .build();

        List<ConnectionSpec> specs = new ArrayList<>();
        specs.add(cs);
        specs.add(ConnectionSpec.COMPATIBLE_TLS);
        specs.add(ConnectionSpec.CLEARTEXT);

        specs = Collections.unmodifiableList(specs);
        return specs;
    }

    /**
     * Example: getOkhttpClient(5000, 5000, 0) gives connect 5000 ms, read 5000 ms and write 15000
     * ms, because 0 fails the check.
     */
    public static OkHttpClient getOkhttpClient(long connectTimeoutMills, long readTimeoutMills, long writeTimeoutMills) {
        readTimeoutMills = getValidTimeoutMills(readTimeoutMills);
        writeTimeoutMills =  getValidTimeoutMills(writeTimeoutMills);
        connectTimeoutMills = getValidTimeoutMills(connectTimeoutMills);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .cache(null)
                .connectTimeout(connectTimeoutMills, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeoutMills, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMills, TimeUnit.MILLISECONDS);
        return OkhttpUtils.enableTls12OnPreLollipop(okHttpClientBuilder).build();
    }

    /**
     * Any value of 1000 ms or less, including zero and negative values, becomes 15000. A value of
     * 1000 gives 15000, while 1001 is kept as it is.
     */
    private static long getValidTimeoutMills(long readTimeoutMills) {
        if (readTimeoutMills <= NvDateTimeUtils.MILLS_PER_SECOND) {
            return DEFAULT_TIMEOUT_MILLS;
        }
        return readTimeoutMills;
    }
}
