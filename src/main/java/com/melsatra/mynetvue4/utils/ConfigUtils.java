/*
 * Fetches the client configuration from the account manager on an IO thread. The response is saved
 * to preferences under the current user name on the main thread. An optional callback is then told
 * of the success or the failure. The class and its callback interface are marked deprecated.
 */
package com.melsatra.mynetvue4.utils;

import android.content.Context;

import com.google.common.base.Throwables;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientConfigurationResponseV2;
import com.melsatra.mynetvue4.service.sync.NvDataSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Deprecated
public class ConfigUtils {
    public static final Logger LOG = LoggerFactory.getLogger(ConfigUtils.class.getSimpleName());

    private ConfigUtils() {
    }

    /**
     * The callback may be null; every result is then only saved or logged.
     */
    public static void updateClientConfig(final Context context, final NvDataSet nvDataSet,
                                          final AccountManager accountManager, final UpdateClientConfigCallback callback) {
        Observable.fromCallable(() -> accountManager.getConfigurationV2(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The user name is read when the response arrives, not when the call starts,
                    // so the configuration is stored for whoever is current at that moment.
                    final String userName = nvDataSet.getUserName();
                    PreferencesUtils.saveClientConfiguration(context, response, userName);
                    if (callback != null) {
                        callback.onSuccess(response );
                    }
                }, throwable -> {
                    // The full stack trace is logged before the failure is passed on.
                    LOG.info("get client config failed, {}", Throwables.getStackTraceAsString(throwable));
                    if (callback != null) {
                        callback.onFail(throwable);
                    }
                });
    }

    @Deprecated
    public interface UpdateClientConfigCallback {
        @Deprecated
        void onSuccess(NVLocalWebGetClientConfigurationResponseV2 response);
        @Deprecated
        void onFail(Throwable throwable);
    }
}
