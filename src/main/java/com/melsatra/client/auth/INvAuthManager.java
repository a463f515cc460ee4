package com.melsatra.client.auth;

/**
 * Supplies auth tokens V for requests K, from a cache when the cached token is still valid.
 */
public interface INvAuthManager<K, V> {

    void initialize(INvAuthCache<K, V> cache);

    V getAuthToken(K request) throws NvAuthException;

    void asyncGetAuthToken(K request, INvAsyncAuthCallback<K, V> callback);

    V refreshAuthToken(K request) throws NvAuthException;

    void asyncRefreshAuthToken(K request, INvAsyncAuthCallback<K, V> callback);

    boolean isValidAuthToken(V token);
}
