/*
 * Serves auth tokens of type V for keys of type K cache first: a cached token that passes
 * isValidAuthToken is returned, and any other case goes to the subclass's refresh. The constructor
 * calls initialize to set the cache, and that cache may be null, in which case every request goes
 * straight to refresh. The sync and async paths follow the same order, and the async path hands a
 * valid cached token to the callback directly.
 */
package com.melsatra.client.auth;

import com.melsatra.client.utils.Throwables;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NvAuthManagerTpl<K, V> implements INvAuthManager<K, V> {
    private final static Logger LOG = LoggerFactory.getLogger(NvAuthManagerTpl.class.getSimpleName());

    protected INvAuthCache<K, V> cache;
    
    public NvAuthManagerTpl(INvAuthCache<K, V> cache) {
        initialize(cache);
    }
    
    @Override
    public void initialize(INvAuthCache<K, V> cache) {
        if(cache == null) {
            LOG.info("Using NvAuthManager({}) without NvAuthCache!", getClass().getSimpleName());
        }
        this.cache = cache;
    }
    /**
     * Get auth from cache.
     * If the cached auth is missing or invalid, refresh it.
     */
    @Override
    public V getAuthToken(K t) throws NvAuthException {
        if (cache == null) {
            return refreshAuthToken(t);
        }
        
        V v = cache.load(t);
        // A loaded value that fails the check, null included, is replaced by a refresh, and the
        // refreshed value is returned without being checked again.
        if (!isValidAuthToken(v)) {
            v = refreshAuthToken(t);
        }
        return v;
    }
    /**
     * Get auth from cache in an async mode.
     * If exception caught, just call refresh function directly.
     */
    @Override
    public void asyncGetAuthToken(K t, INvAsyncAuthCallback<K, V> callback) {
        if (null == callback) {
            LOG.error("without callback: {}!", getClass().getSimpleName());
            return;
        }
        
        if (cache == null) {
            asyncRefreshAuthToken(t, callback);
            return;
        }
        
        V v;
        try {
            v = cache.load(t);
            if (isValidAuthToken(v)) {
                callback.onAsyncAuthResponse(t, v);
                return;
            }
            asyncRefreshAuthToken(t, callback);
        } catch (NvAuthException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            asyncRefreshAuthToken(t, callback);
        }
    }

}
