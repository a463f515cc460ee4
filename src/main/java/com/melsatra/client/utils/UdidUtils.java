/*
 * Supplies a device identifier that persists in a file at the path NVAppConfig gives for the
 * context. getUdid reads the first line of that file. When that line is missing or blank, it
 * hashes the UCID, ANDROID_ID and build fingerprint with MD5 and writes the hash back. Only then
 * does it try to log the stored user in again under the new identifier, wiping the stored user
 * info for OAuth users, users without a password hash, or on any exception.
 */
package com.melsatra.client.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.melsatra.client.api.NVClientKeyManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.local.pojo.NVPushPlatform;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUserLoginRequest;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.service.rest.httpclient.NVHTTPRestClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UdidUtils {
	
	private static final Logger LOG = LoggerFactory.getLogger(UdidUtils.class.getSimpleName());
	
	public static String getUdid(Context context) {
		String udidPath = NVAppConfig.getUDIDPath(context);
		return getUdid(context, udidPath);
	}
	
	private static String generateUdid(Context context) {
		
		//generate UDID
		String pkg = context.getPackageName();
		String ucid = NVAppConfig.getUCID();
		// An empty ANDROID_ID, or one equal to the listed constant ignoring case, is replaced by a
		// marker plus the current time, so these cases give a different hash on each generation.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(androidId)) {
			androidId = "empty-ANDROID_ID-" + System.currentTimeMillis();
		} else if ("9774d56d682e549c".equalsIgnoreCase(androidId)) {
			androidId = "magic-ANDROID_ID-" + System.currentTimeMillis();
		}
		// The parts are joined as ucid|androidId|fingerprint before hashing, and this joined
		// string is logged at warn level with the package name.
		String orignStr = String.format("%s|%s|%s", ucid, androidId, Build.FINGERPRINT);
		LOG.warn("pkg:{}, content:{}", pkg, orignStr);

		return MD5Utils.getMD5(orignStr);
	}
	
	
	private static String getUdid(Context context, final String udidFilePath) {
		ArgumentUtils.checkStringNotEmpty(udidFilePath, "udidFilePath");
		ArgumentUtils.checkObjNotNull(context, "context");
		
		//first read Udid from sdcard
		String udid = readUdidFromSdCard(udidFilePath);
		LOG.info("udid info ---- old Udid :{}, path{}", udid, udidFilePath);
		
		// A blank first line counts as absent because isNullOrEmpty trims. The write result is
		// ignored, so after a failed write the new id is still returned, but the next call
		// generates again.
		if (StringUtils.isNullOrEmpty(udid)) {
			udid = generateUdid(context);
			writeUdidToSdcard(udid, udidFilePath);
			LOG.info("udid info ---- generated Udid :{}", udid);
			autoLoginWithNewUDID(context, udid);
		}         
		
		return udid;
	}
	
	/**
	 * Returns early unless the stored credential has logged in. The HTTP client is built before
	 * the OAuth and password-hash checks, which wipe user info instead of logging in.
	 */
	private static void autoLoginWithNewUDID(Context context, final String udid) {
		String ucid = NVAppConfig.getUCID();
		NVKeyManager nvClientKeyManager = new NVClientKeyManager(context, ucid, udid);
		try {			
			NVUserCredential userCredential = nvClientKeyManager.getUserCredential();
			if(!userCredential.hasLoggedIn()) {
				return;
			}
			NVHTTPRestClient nvHttpClient = new NVHTTPRestClient(
					nvClientKeyManager, NvManagers.getNetworkInterceptor(), ucid, udid, null);
			if(userCredential.isOauth) {
				nvClientKeyManager.wipeUserInfo();
				return;
			} 
				
			if (TextUtils.isEmpty(userCredential.passhash)) {
				nvClientKeyManager.wipeUserInfo();
				return;
			}
				
			// The request sends the stored user name and hashed password, a locale derived from
			// the lowercase device language, and GCM as push platform.
			final String langCode = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
			NVLocalWebUserLoginRequest request = new NVLocalWebUserLoginRequest(
					userCredential.getUserName(), 
					userCredential.getHashPassword(), 
					LocaleUtils.getLocale(langCode).name(), 
					NVPushPlatform.GCM);
					
			nvHttpClient.userLogin(request, null);
			
		} catch (Exception e) {
			// Wipe user info
			LOG.error(Throwables.getStackTraceAsString(e));
			nvClientKeyManager.wipeUserInfo();
		}
		
		
	}
	
	/**
	 * Returns just the first line, or null when the path is absent, not a regular file, empty or
	 * unreadable; read errors are logged, not thrown.
	 */
	private static String readUdidFromSdCard(final String udidFilePath) { 
        File file = new File(udidFilePath);  
        if (!file.exists() || !file.isFile()) {  
            return null;  
        }  
  
        FileReader fileReader = null;  
        BufferedReader reader = null;  
        String line = null;  
        try {  
            fileReader = new FileReader(file);  
            reader = new BufferedReader(fileReader);  
  
            line = reader.readLine();  
        } catch (IOException e) {  
        	LOG.error(Throwables.getStackTraceAsString(e));
        } finally {  
            // Each reader is closed separately so that a failure closing one still lets the other
            // close.
            if (fileReader != null) {  
                try {  
                    fileReader.close();  
                } catch (IOException e) {  
                	LOG.error(Throwables.getStackTraceAsString(e));
                }  
            }  
            if (reader != null) {  
                try {  
                    reader.close();  
                } catch (IOException e) {  
                	LOG.error(Throwables.getStackTraceAsString(e));
                }  
            }  
        }  
  
  
        return line;  
    } 
	
	/**
	 * Overwrites any earlier content and returns true only after write and flush succeed; a
	 * missing parent directory makes createNewFile throw, which yields false.
	 */
	private static boolean writeUdidToSdcard(final String udid, final String udidFilePath) {  
        FileWriter writer = null;  
        boolean isSuccess = false;  
        try {  
            File file = new File(udidFilePath);  
            if (!file.exists()) {  
                file.createNewFile();  
            }  
            writer = new FileWriter(file);  
            writer.write(udid);  
            writer.flush();  
            isSuccess = true; 
        } catch (IOException e) {  
        	LOG.error(Throwables.getStackTraceAsString(e));
        } finally {  
            if (writer != null) {  
                try {  
                    writer.close();  
                } catch (IOException e) {  
                	LOG.error(Throwables.getStackTraceAsString(e));
                }  
            }  
        }  
  
        return isSuccess;  
    }  
	
}
