/*
 * Fetches a URL with OkHttp and either reads the body as text or saves it to a file and reads the
 * file back. getUrlInputStream is the shared step: it builds a client that uses the same value for
 * the connect and read timeouts, throws on a non-successful status, and returns the open body
 * stream. The caller must close that stream. readJsonFromUrl and copyJson both close it in a
 * finally block.
 */
package com.melsatra.client.utils;

import android.text.TextUtils;

import com.google.common.base.Throwables;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvIoUtils {

    private final static Logger LOGGER = LoggerFactory.getLogger(NvIoUtils.class.getSimpleName());

    /**
     * The write timeout passed in is 0, and getOkhttpClient turns it into its 15-second default.
     * Any timeoutMills of 1000 or less is also replaced with that default. isSuccessful covers
     * status codes 200 to 299.
     */
    public static InputStream getUrlInputStream(String url, long timeoutMills) throws IOException {
        OkHttpClient okHttpClient = OkhttpUtils.getOkhttpClient(timeoutMills, timeoutMills, 0);
        Request request = new Request.Builder().
                url(url).
                build();
        Call call = okHttpClient.newCall(request);
        Response response = call.execute();
        if (!response.isSuccessful()) {
            // Closes the response so the connection is released before the exception is thrown.
            // code() can still be read after closing.
            response.close();
            throw new IOException("Unexpected HTTP status " + response.code() + " for " + url);
        }
        return response.body().byteStream();
    }

    /**
     * Joins lines with no separator, so newlines in the body are dropped, which leaves JSON
     * structure intact. The reader uses the platform default charset. An empty url gives null, and
     * HTTP failures propagate as IOException.
     */
    public static String readJsonFromUrl(String url, long timeoutMills) throws IOException {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        InputStream i = getUrlInputStream(url, timeoutMills);
        BufferedReader r = null;
        try {
            StringBuilder b = new StringBuilder();
            r = new BufferedReader(new InputStreamReader(i));
            String line;
            while ((line = r.readLine()) != null) {
                b.append(line);
            }
            return b.toString();
        } finally {
            FileUtils.close(r);
            FileUtils.close(i);
        }
    }

    public static String copyJson(String url, String path, final long timeoutMills) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            LOGGER.warn("url:{}, path:{}", url, path);
            return null;
        }
        // Any existing file at path is removed first. The FileOutputStream below then recreates it
        // empty before the request is made.
        FileUtils.safeDelete(path);
        InputStream io = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            io = getUrlInputStream(url, timeoutMills);
            int bytes = IOUtils.copy(io, fos);
            fos.flush();
            LOGGER.info("copy: bytes:{}, path:{}, from:{}", bytes, path, url);
            // The result comes from rereading the written file. Any exception along the way is
            // logged and null is returned.
            return readString(path);
        } catch (Exception e) {
            LOGGER.error("{}", Throwables.getStackTraceAsString(e));
        } finally {
            FileUtils.close(io);
            FileUtils.close(fos);
        }
        return null;
    }

    /**
     * Decodes the bytes with the platform default charset. Returns null when the file is absent or
     * cannot be read.
     */
    public static String readString(String path) {
        FileInputStream fis = null;
        try {
            if (FileUtils.isFileExist(path)) {
                fis = new FileInputStream(path);
                byte[] bytes = IOUtils.toByteArray(fis);
                String s = new String(bytes);
                LOGGER.debug("content: {}", s);
                return s;
            }
        } catch (Exception e) {
            LOGGER.error("{}", Throwables.getStackTraceAsString(e));
        } finally {
            FileUtils.close(fis);
        }
        return null;
    }
}
