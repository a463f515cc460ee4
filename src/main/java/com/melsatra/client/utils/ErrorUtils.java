/*
 * Maps a numeric validation result code to a localized message from the app's string resources,
 * read through the given Context. Code 1 and any code without a case fall back to the generic
 * error string.
 */
package com.melsatra.client.utils;

import android.content.Context;

import com.melsatra.android.R;
import com.melsatra.client.packet.rest.business.util.NVBusinessUtil;

public class ErrorUtils extends NVBusinessUtil {
	protected static final int ERROR_CAMERANAME_HAS_EMOJI = 14;

	/**
	 * context must be non-null for every code, since each branch reads a string resource from it.
	 */
	public static String getMessageByUtilCode(int code,  Context context){
		String res = "";
		switch(code){
		case 0:
			return context.getString(R.string.succ_str);
		case 1:
			return context.getString(R.string.error_str);
		// Paired too-long and too-short codes share one message that appends both limits with no
		// separator. For codes 2 and 3 it is the username-too-long text formatted with 20,
		// followed by the too-short text formatted with 3.
		case 2:
		case 3:
			res += context.getString(R.string.util_err_username_too_long_strF, 20);
			res += context.getString(R.string.util_err_username_too_short_strF, 3);
			return res;
		case 4:
			return context.getString(R.string.util_err_username_invalid_format_str);
		case 5:
		case 6:
			res += context.getString(R.string.util_err_password_too_long_strF, 20);
			res += context.getString(R.string.util_err_password_too_short_strF, 8);
			return res;
		case 7:
		case 8:
			res += context.getString(R.string.util_err_email_too_long_strF, 64);
			res += context.getString(R.string.util_err_email_too_short_strF, 5);
			return res;
		case 9:
			return context.getString(R.string.util_err_email_invalid_format_str);
		case 10:
		case 11:
			res += context.getString(R.string.util_err_cameraname_too_long_strF, 20);
			res += context.getString(R.string.util_err_cameraname_too_short_strF, 1);
			return res;
		case 12:
		case 13:
			res += context.getString(R.string.util_err_cameraid_too_long_strF, 20);
			res += context.getString(R.string.util_err_cameraid_too_short_strF, 1);
			return res;
		case ERROR_CAMERANAME_HAS_EMOJI:
			return context.getString(R.string.has_emoji_error);
		default:
			return context.getString(R.string.error_str);
		}
	}
}
