/*
 * Receives an async auth result: the token on success, only the error code on failure.
 */
package com.melsatra.client.auth;

public interface INvAsyncAuthCallback<K, V> {

    void onAsyncAuthResponse(K request, V response);

    void onAsyncAuthThrows(ENvAuthError error);
}
