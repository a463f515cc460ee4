package com.melsatra.mynetvue4.ui.camera.service.cloudrecord;

import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.packet.rest.local.pojo.NVFullRecordServiceInfo;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Fetches a device's service state off the main thread and reports it on the main thread. */
public final class GetServiceInfoRequest {

    public interface GetFullRecordServiceInfoCallback {
        void beforeRequest();

        void onSuccess(NVFullRecordServiceInfo info);

        void onFailed(Throwable e);
    }

    private GetServiceInfoRequest() {}

    /** 7x24 (full) recording service of the device; info is null when the server sent none. */
    public static Subscription getFullRecordServiceInfo(HistoryManager historyManager, String webEndpoint, long deviceId,
                                                        GetFullRecordServiceInfoCallback callback) {
        return Observable.fromCallable(() -> historyManager.getFullRecordServiceInfo(webEndpoint, deviceId))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(callback::beforeRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.onSuccess(response == null ? null : response.fullRecordServiceInfo),
                        callback::onFailed);
    }
}
