/*
 * Converts lengths between dip, sp and screen pixels using a Context's display metrics, and checks
 * a TextView for empty text.
 */
package com.melsatra.client.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

public class ViewUtils {
	 
	 public static boolean isTextEmpty(TextView textView) {
		 return textView == null? true : TextUtils.isEmpty(textView.getText().toString());
	 }
	 
	 /**
	  * Rounds by adding 0.5 then truncating: at density 2.75, 10 dip gives 27.5 + 0.5 = 28.
	  * Negative values truncate toward zero, so -10 dip gives -27.
	  */
	 public static int dip2px(Context context, float dipValue) {  
		    final float scale = getScreenDensity(context);  
		    return (int) (dipValue * scale + 0.5f);  
		} 
	 
	 /**
	  * At density 2.75, 100 px gives 36.36 + 0.5, truncated to 36.
	  */
	 public static int px2dip(Context context, float pxValue) {  
		    final float scale = getScreenDensity(context);  
		    return (int) (pxValue / scale + 0.5f);  
		} 

    /**
     * Returns 1 if resolving the metrics throws, e.g. with a null context.
     */
    public static float getScreenDensity(Context context) {
        try {
            return getDisplayMetrics(context).density;
        }
        catch (Exception e) {
            return 1.0f;
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return  context.getResources().getDisplayMetrics();
    }



    //-----------------------------------------------------
    // DIP => PX
    //-----------------------------------------------------
    public static float getDimension(Context context, float dip) {
        // A null context returns the input unchanged, as if density were 1; unlike dip2px, the
        // fraction is kept.
        if (context == null)
            return dip;
        return getDimension(context.getResources(), dip);
    }

    public static float getDimension(Resources res, float dip) {
        final DisplayMetrics metrics = res.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
    }
    
    //-----------------------------------------------------
    // SP => PX
    //-----------------------------------------------------
    public static float getSp(Context context, float sp) {
        if (context == null)
            return sp;
        return getSp(context.getResources(), sp);
    }

    /**
     * SP conversion uses scaledDensity, so the user's font size setting also scales the result.
     */
    public static float getSp(Resources res, float sp) {
        final DisplayMetrics metrics = res.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

}
