/*
 * Each constant names a log category with its folder name, file extension and numeric code, and
 * builds file and folder paths from them. CRASH lists every file in its folder. DAILY leaves out
 * names ending with the current date-hour plus its extension. All types share one folder named
 * "zip", and their archives are told apart by the postfix "<dir>.zip".
 */
package com.melsatra.mynetvue4.common.log;

import android.content.Context;
import android.text.TextUtils;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.NvDateTimeUtils;

import java.io.File;
import java.util.Arrays;

public enum LogFileType{
    CRASH("crash", "xml", 1) {
        @Override
        public File[] listFiles(File log) {
            return log.listFiles();
        }
    },
    DAILY("daily", "log", 0) {
        @Override
        public File[] listFiles(File log) {
            // Example: if getDateHour returns H, the suffix is "H.log", and files ending with it
            // are left out.
            final String suffix = String.format("%s.%s", NvDateTimeUtils.getDateHour(), this.getPostfix());
            return log.listFiles((file, name)->!name.endsWith(suffix));
        }
    };

    public abstract File[] listFiles(File log);

    private final String CACHE_DIR;
    private final String ZIP_POSTFIX;
    private final String POSTFIX;
    private final int code;

    LogFileType(String dir, String postFix, int code){
        // An empty folder name throws during enum initialisation, which would fail the first use
        // of LogFileType.
        if(TextUtils.isEmpty(dir)) throw new IllegalArgumentException("Cannot instance LogFileType without valid cacheDir");
        CACHE_DIR = dir;
        POSTFIX = postFix;
        // Yields, for example, "crash.zip", which is the name suffix LogFileFilter matches in the
        // shared zip folder.
        ZIP_POSTFIX = dir.concat(".zip");
        this.code = code;
    }

    public String getZipPostfix(){
        return ZIP_POSTFIX;
    }

    public String getPostfix(){
        return POSTFIX;
    }

    public int getCode(){
        return code;
    }

    public String getCacheDir(Context context){
        return NVAppConfig.getLogDir(context, CACHE_DIR);
    }

    public String generateZipFile(Context context){
        // For CRASH this gives <zipDir>/<millis>.crash.zip.
        return String.format("%s/%s.%s",  getZipDir(context), NvDateTimeUtils.getMills(), ZIP_POSTFIX);
    }

    public String generateLogFile(Context context, String debugId){
        // For DAILY this gives <cacheDir>/<millis>-<debugId>.log. getShortFileName later cuts the
        // name at the first "-".
        return String.format("%s/%s-%s.%s",  getCacheDir(context), NvDateTimeUtils.getMills(), debugId, POSTFIX);
    }

    public static void mkdirs(Context context){
        LogFileType[] values = LogFileType.values();
        for(LogFileType t : values){
            FileUtils.checkAndMkdirs(t.getCacheDir(context));
        }
        FileUtils.checkAndMkdirs(getZipDir(context));
    }

    public static String getZipDir(Context context){
        return NVAppConfig.getLogDir(context, "zip");
    }

    public File[] getZipFiles(Context context){
        return LogFileFilter.getZipFiles(context, this);
    }

    public String getRecentlyFile(Context context){
        String dir = getCacheDir(context);
        String[] names = new File(dir).list();
        if(names == null || names.length == 0)
            return null;
        // Sorts the names in descending string order and takes the largest. When names begin with
        // millisecond stamps of equal length, that is the newest file.
        Arrays.sort(names, (o1, o2) -> o2.compareTo(o1));
        return String.format("%s/%s", dir, names[0]);
    }

    public static String getShortFileName(String file){
        if(TextUtils.isEmpty(file)) return file;

        // Example: "123-abc.log" gives "abc.log". A name without "-" is returned unchanged.
        return file.contains("-") ? file.substring(file.indexOf("-") + 1) : file;
    }

}
