/*
 * Keeps pending callbacks grouped by type and settles them when a result for that type arrives.
 * register stores a callback with its identifier and creation time. notifyCallbacks walks that
 * type's list, passes matching results to the Matcher's doIfMatch and times out stale entries with
 * doOnTimeout, removing each entry once settled either way. Expiry is checked only inside
 * notifyCallbacks, so entries for a type that never gets a result stay in its list.
 */
package com.melsatra.client.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CallbackManager<Callback, Type, Identifier, Result> {
    private static final Logger LOG = LoggerFactory.getLogger(CallbackManager.class);
    private static final long DEFAULT_EXPIRED_IN_MILLIS = 15 * 1000;
    private Matcher<Callback, Identifier, Result> matcher = null;
    private List<Type> typeList = null;
    private long expiredInMillis;
    /**
     * Written only in the constructor, with one list per type; later calls only read the map and
     * lock the per-type list.
     */
    private Map<Type, List<CallbackWrap>> callbackMap = new HashMap<>();

    public interface Matcher<Callback, Identifier, Result> {
        boolean match(Identifier id, Result result);
        void doIfMatch(Callback callback, Result result);
        void doOnTimeout(Callback callback, Identifier id);
    }

    private class CallbackWrap {
        final Callback callback;
        final Identifier id;
        final long timestamp;
        public CallbackWrap(Callback callback, Identifier id) {
            this.callback = callback;
            this.id = id;
            this.timestamp = System.currentTimeMillis();
        }

        boolean expired() {
            long now = System.currentTimeMillis();
            // The comparison is strict: with the 15000 ms default, an entry is still live at
            // exactly 15000 ms and expired at 15001.
            return (now - timestamp) > expiredInMillis;
        }

        boolean match(Result result) {
            return matcher != null && matcher.match(id, result);
        }

    }

    public CallbackManager(List<Type> typeList, Matcher<Callback, Identifier, Result> matcher) {
         this(typeList, matcher, DEFAULT_EXPIRED_IN_MILLIS);
    }

    public CallbackManager(List<Type> typeList, Matcher<Callback, Identifier, Result> matcher, long expiredInMillis) {
        this.matcher = matcher;
        this.typeList = typeList;
        this.expiredInMillis = expiredInMillis;
        if (this.typeList == null) {
            this.typeList = new ArrayList<>();
        }

        // Only the types listed here get a list; register or notifyCallbacks with any other type
        // finds null and throws NullPointerException when synchronizing on it. Duplicate types end
        // up with one shared list.
        for (Type t : this.typeList) {
            this.callbackMap.put(t, new ArrayList<CallbackWrap>());
        }
    }

    public void register(Callback callback, Identifier id, Type type) {
        List<CallbackWrap> callbackList = callbackMap.get(type);
        LOG.debug("add callback {} and id {} to type {}", callback, id, type);
        synchronized (callbackList) {
            callbackList.add(new CallbackWrap(callback, id));
        }
    }

    public void notifyCallbacks(Type type, Result result) {
        List<CallbackWrap> callbackList = this.callbackMap.get(type);
        synchronized (callbackList) {
            Iterator<CallbackWrap> iterator = callbackList.iterator();
            while (iterator.hasNext()) {
                CallbackWrap callbackWrap = iterator.next();
                // Expiry is tested before matching, so a stale entry is timed out even if this
                // result would have matched it.
                if (callbackWrap.expired()) {
                    iterator.remove();
                    if (matcher != null) {
                        matcher.doOnTimeout(callbackWrap.callback, callbackWrap.id);
                    }
                    LOG.debug("remove expired callback {}", callbackWrap.callback);
                    continue;
                }

                // Every live entry that matches is settled, so one result can complete several
                // callbacks, while non-matching entries wait for later results. With a null
                // matcher nothing matches, and expired entries are dropped without a timeout call.
                if (callbackWrap.match(result)) {
                    if (matcher != null) {
                        // Matcher callbacks run while the list lock is held; registering on the
                        // same type from inside them would change the list during this iteration.
                        matcher.doIfMatch(callbackWrap.callback, result);
                        LOG.debug("matched id {} and result {}", callbackWrap.id, result);
                    }
                    iterator.remove();
                    LOG.debug("remove finished callback {}", callbackWrap.callback);
                }
            }
        }
    }
}
