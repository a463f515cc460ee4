package com.melsatra.client.auth;

public interface INvAuthCache<K, V> {

    /** The cached token for the request, or null. */
    V load(K request) throws NvAuthException;

    void save(K request, V token);

    void clear();
}
