/*
 * HMAC-SHA256 signing helpers whose signature methods chain HMACs, each step keyed by the result
 * of the one before. The two app signatures pass every intermediate result along as a string. The
 * S3 form signature chains raw digest bytes, in the AWS Signature Version 4 key derivation.
 */
package com.melsatra.client.utils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtils {
    private EncryptionUtils() {
    }

    public static String HmacSHA256(String data, String key) throws Exception {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");

        // Key and data are both encoded as UTF-8, and the digest is returned through
        // StringUtils.byteToHexString. In the chains below, that string's UTF-8 bytes become the
        // key of the next step.
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF8"), "HmacSHA256");
        sha256_HMAC.init(secret_key);

        byte[] digest = sha256_HMAC.doFinal(data.getBytes("UTF8"));
        return StringUtils.byteToHexString(digest);
    }

    public static String getSignature(String secret, String accountId, String deviceId, long timestamp_ms, long expiration) throws Exception {
        String message_30s = String.valueOf(expiration);
        String message_sec = String.valueOf(timestamp_ms);
        String key1 = "nvs1" + secret;

        // Arguments are (data, key): accountId is signed with the prefixed secret, then deviceId
        // with that result, then the decimal timestamp, then the decimal expiration, and finally
        // the fixed request string.
        String kSigning = HmacSHA256(deviceId, HmacSHA256(accountId, key1));
        String S = HmacSHA256(message_sec, kSigning);
        return HmacSHA256("nvs1_request", HmacSHA256(message_30s, S));
    }

    /**
     * The same chain as getSignature without the expiration step, so the result depends only on
     * secret, accountId, deviceId and timestamp.
     */
    public static String getThirdPartySignature(String secret, String accountId, String deviceId, long timestamp_ms) throws Exception {
        String message_sec = String.valueOf(timestamp_ms);
        String key1 = "nvs1" + secret;

        String kSigning = HmacSHA256(deviceId, HmacSHA256(accountId, key1));
        return HmacSHA256("nvs1_request", HmacSHA256(message_sec, kSigning));
    }

    private static byte[] HmacSHA256(String data, byte[] key) throws Exception {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(key, "HmacSHA256");
        sha256_HMAC.init(secret_key);
        return sha256_HMAC.doFinal(data.getBytes("UTF8"));
    }

    public static String getS3FormSignature(String secret, String amzDate, String credential, String s3Service, String stringToSign) throws Exception {
        // Each digest feeds the next step as raw bytes: date, then credential, then service, then
        // the fixed terminator; the final key signs stringToSign.
        byte[] dateKey              = HmacSHA256(amzDate, ("AWS4" + secret).getBytes("UTF8"));
        byte[] dateRegionKey        = HmacSHA256(credential, dateKey);
        byte[] dateRegionServiceKey = HmacSHA256(s3Service, dateRegionKey);
        byte[] signingKey           = HmacSHA256("aws4_request", dateRegionServiceKey);
        byte[] signature            = HmacSHA256(stringToSign, signingKey);
        return StringUtils.byteToHexString(signature);
    }
}
