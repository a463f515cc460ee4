package com.melsatra.client.packet.rest.business.util;

public class BusinessConstants {
    /** Cipher suites offered on the TLS sockets to the master server. */
    public static final String[] ANDROID_SUPPORTED_CIPHER_SUITES = new String[] {
            "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_RSA_WITH_AES_128_CBC_SHA",
    };
}
