/*
 * Builds a TLS SSLContext for the client's sockets. With no keystore path, the trust managers come
 * from the platform default trust store. With a path, a BKS keystore loaded through Mina's
 * KeyStoreFactory becomes the set of trusted certificates. No key managers are set, so the context
 * presents no client certificate.
 */
package com.melsatra.client.ssl.socket;

import com.melsatra.client.utils.StringUtils;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.mina.filter.ssl.KeyStoreFactory;
import org.slf4j.LoggerFactory;

public class SSLContextFactory {

    public static javax.net.ssl.SSLContext getSslContext() {
        return getSslContext(null, null);
    }

    public static javax.net.ssl.SSLContext getSslContext(String keyStorePath, String keyStorePassword) {
        javax.net.ssl.SSLContext sslContext = null;
        try {
            KeyStore cks = null;
            // A null or empty path leaves cks null, and tmf.init(null) then falls back to the
            // default trust store.
            if (!StringUtils.isNullOrEmpty(keyStorePath)) {
                KeyStoreFactory kstoreFactory = new KeyStoreFactory();
                File file = new File(keyStorePath);
                kstoreFactory.setType("BKS");
                kstoreFactory.setDataFile(file);
                kstoreFactory.setPassword(keyStorePassword);
                cks = kstoreFactory.newInstance();
            }
            sslContext = javax.net.ssl.SSLContext.getInstance("TLS");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(cks);
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
        } catch (Exception e) {
            LoggerFactory.getLogger(SSLContextFactory.class.getSimpleName()).error("getSslContext failed: {}", e.getMessage());
        }

        return sslContext;
    }
}
