/*
 * Unsubscribes an RxJava subscription only when it is non-null and still subscribed, so callers
 * may pass a null or finished one.
 */
package com.melsatra.mynetvue4.utils;

import rx.Subscription;

public final class RxJavaUtils {
    private RxJavaUtils() {}

    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
