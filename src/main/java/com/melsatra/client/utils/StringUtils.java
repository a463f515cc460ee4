package com.melsatra.client.utils;

import java.util.Formatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	 //-----------------------------------------------------
    // Static fields
    //-----------------------------------------------------

    private static final String WHITE_SPACE = " ";
    
    private static final String NV_LANGUAGE_EN = "en";
    private static final String NV_LANGUAGE_CN = "cn";
    private static final String NV_LANGUAGE_ZH = "zh";
    //-----------------------------------------------------
    // Constructor and instance methods
    //-----------------------------------------------------
    private StringUtils() {}

    /** Reverse a string
     * @param source The original string
     * @return <code>null</code> if the source string is null or empty, and the reverse string otherwise
     */
    public static String reverse(String source) {
        if (isNullOrEmpty(source)) {
            return null;
        } else {
            return new StringBuilder(source).reverse().toString();
        }
    }

    /**
     * Compiles regex on every call. offset is a group index, where 0 is the whole first match.
     * Returns null when nothing matches, and an out-of-range group throws.
     */
    public static String getMatcher(String regex, String source, int offset) {  
        Pattern pattern = Pattern.compile(regex);  
        Matcher match = pattern.matcher(source);  
        if(match.find()){  
            return match.group(offset);
        }  
        return null;
    }  

    /**
     * Whitespace-only strings count as empty.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * Null throws NullPointerException, and an empty string returns true. Character.isDigit also
     * accepts non-ASCII digits.
     */
    public static boolean isNumeric(String str){
        for (char c : str.toCharArray()) {
                if (!Character.isDigit(c)) return false;
        }
        return true;
    }

    public static boolean isNumericRegex(String str) {
        if(isNullOrEmpty(str)) return false;
        // Optional sign, then ASCII digits only. Surrounding spaces fail because matches() covers
        // the whole string.
        return str.matches("[+-]?\\d+");
    }
    
    // A valid serial number is 16 digits
    public static boolean assertSerialNumberNotNull(String sn, String customField) {
        // Exactly 16 characters, all digits.
        return !isNullOrEmpty(sn) && sn.length() == 16 && isNumeric(sn);
    }

    /**
     * Two lowercase hex digits per byte, e.g. {0x0A, (byte)0xFF} gives "0aff". An empty array
     * gives "".
     */
    public static String byteToHexString(byte[] buf) {
        Formatter formatter = new Formatter();
        for (byte b : buf)
        {
            formatter.format("%02x", b);
        }
        String ret = formatter.toString();
        formatter.close();
        return ret;
    }

    /**
     * Check if a string contains white space in either it head or it tail
     * (null or empty strings count as containing white space)
     */
    public static boolean containsWhiteSpacesFrontAndBack(String verifyCode) {
        // Only the space character is checked, not tabs or newlines.
        return isNullOrEmpty(verifyCode)
            || verifyCode.startsWith(WHITE_SPACE) || verifyCode.endsWith(WHITE_SPACE);
    }

    /**
     * Returns "cn" if the default locale language starts with "cn" or "zh", "en" otherwise
     */
    @Deprecated
    public static String formatNativeLanguage() {
        String nativeLanguage = Locale.getDefault().getLanguage();
        String errReship = NV_LANGUAGE_EN;
        if (isNullOrEmpty(nativeLanguage)) {
            return errReship;
        }
        if (nativeLanguage.startsWith(NV_LANGUAGE_CN) || nativeLanguage.startsWith(NV_LANGUAGE_ZH)){
            return NV_LANGUAGE_CN;
        }else {
            return NV_LANGUAGE_EN;
        }
    }
}
