/*
 * Writes bitmaps or raw bytes to a named file, using NVAppConfig.HEAD when no directory is given,
 * and decodes image files scaled down for thumbnails; the save methods return the written path, or
 * an empty string on failure.
 */
package com.melsatra.mynetvue4.view.picselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.melsatra.client.application.NVAppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraUtils {
	public static Logger mLog = LoggerFactory.getLogger(CameraUtils.class.getSimpleName());

	public static String saveFile(Context context, String name, Bitmap bimapFile) {
		// A null bitmap or name returns "" before any conversion; the empty dir makes the byte
		// overload choose NVAppConfig.HEAD.
		if (bimapFile == null || name == null) return "";
		return saveFile(context, "", name, bimapFile);
	}

	public static String saveFile(Context context, String dir, String name,Bitmap bimapFile) {
		return saveFile(context, dir, name, bitmapToBytes(bimapFile));
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Always JPEG at quality 100, whatever extension the file name carries.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		return stream.toByteArray();
	}

	/**
	 * Returns the full file path only when open, write and close all succeed; any failure resets
	 * it to "". An existing file of that name is replaced.
	 */
	public static String saveFile(Context context, String dir, String name,byte[] data) {
		String path = "";
		FileOutputStream fos = null;
		try {
			if(dir == null || dir.trim().length() == 0){
				dir = NVAppConfig.HEAD;
			}
			File ret = new File(dir);
			if (!ret.exists()) ret.mkdirs();
			path = new File(dir, "" + name).getPath();
			fos = new FileOutputStream(new File(dir, "" + name));
			fos.write(data);
		} catch (Exception e) {
			path = "";
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					path = "";
				}
			}
		}
		return path;
	}
	
	public static void setImageView(String path,ImageView ivThamb){
		if(path != null && new  File(path).exists()){
			Bitmap bitmap = decodeBitmap(path,200,200);
			if(bitmap != null){
				ivThamb.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Decodes in two passes: the first reads only the bounds, and the second decodes with a sample
	 * size of the longer side divided by its matching target, e.g. 1600x1200 with width 200 gives
	 * 8. Images smaller than the target give 0, which is raised to 1, so nothing is scaled up.
	 */
	public static Bitmap decodeBitmap(String url, int height, int width){
		int be = 1;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(url, options);
		float bimapWidth = options.outWidth;
		float bimapHeight = options.outHeight;
		be =(int) ((bimapHeight > bimapWidth ) ? (bimapHeight / height) : ( bimapWidth / width )) ;
		if (be <= 0) be = 1;
		mLog.info("image decode: width:"+bimapWidth + "image height:"+bimapHeight+ " scale:" + be + " height: " + height +" width: " + width);
		options.inSampleSize = be;
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;
		return BitmapFactory.decodeFile(url, options);
	}

}
