/*
 * Gets camera play tickets through the IoT service and adapts the answer to the auth manager
 * contract. asyncRefreshAuthToken sends the play request and turns its outcome into a callback: a
 * ticket response, TICKET_INVALID, a mapped error, TIMEOUT or REQUEST_FAILED. refreshAuthToken is
 * the blocking form, built on the async one with a latch.
 */
package com.melsatra.client.api.auth;

import com.melsatra.client.amazon.iot.INvIoTCameraCallback;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.auth.ENvAuthError;
import com.melsatra.client.auth.INvAsyncAuthCallback;
import com.melsatra.client.auth.INvAuthCache;
import com.melsatra.client.auth.NvAuthException;
import com.melsatra.client.packet.camera.auth.NvCameraAuthRequest;
import com.melsatra.client.packet.camera.auth.NvCameraAuthResponse;
import com.melsatra.client.packet.common.ENvReturnResult;
import com.melsatra.client.packet.iot.message.NvIoTPlayResponse;
import com.melsatra.client.packet.iot.message.NvIoTReturnResult;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.camera.auth.NvCameraAuthManagerTpl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Relay tickets of IoT cameras: the play request goes over MQTT and the camera answers with its
 * tickets.
 */
public class NvIoTAuthManager extends NvCameraAuthManagerTpl {
    private static final Logger LOG = LoggerFactory.getLogger(NvIoTAuthManager.class.getSimpleName());
    private static final long SYNC_TIMEOUT_SECONDS = 15;

    public NvIoTAuthManager(INvAuthCache<NvCameraAuthRequest, NvCameraAuthResponse> cache) {
        super(cache);
    }

    @Override
    public NvCameraAuthResponse refreshAuthToken(NvCameraAuthRequest request) throws NvAuthException {
        // A one-shot latch lets the calling thread wait for whichever callback comes first; the
        // references carry its result across threads.
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<NvCameraAuthResponse> response = new AtomicReference<>();
        final AtomicReference<ENvAuthError> error = new AtomicReference<>();
        // When requestPlayTicket throws, the callback runs on this thread before await, so the
        // latch is already open and await returns at once.
        asyncRefreshAuthToken(request, new INvAsyncAuthCallback<NvCameraAuthRequest, NvCameraAuthResponse>() {
            @Override
            public void onAsyncAuthResponse(NvCameraAuthRequest r, NvCameraAuthResponse v) {
                response.set(v);
                latch.countDown();
            }

            @Override
            public void onAsyncAuthThrows(ENvAuthError e) {
                error.set(e);
                latch.countDown();
            }
        });
        try {
            // Waits at most 15 seconds. A later answer still runs the callback, but its result is
            // no longer read.
            if (!latch.await(SYNC_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                throw new NvAuthException(ENvAuthError.TIMEOUT);
            }
        } catch (InterruptedException e) {
            throw new NvAuthException(ENvAuthError.TIMEOUT, "interrupted", e);
        }
        // No response means the error callback fired, so its error becomes the exception.
        if (response.get() == null) throw new NvAuthException(error.get());
        return response.get();
    }

    @Override
    public void asyncRefreshAuthToken(final NvCameraAuthRequest request,
                                      final INvAsyncAuthCallback<NvCameraAuthRequest, NvCameraAuthResponse> callback) {
        try {
            NvManagers.SERVICE.iot().requestPlayTicket(request, new INvIoTCameraCallback<NvIoTPlayResponse>() {
                @Override
                public void onIoTCameraCallbackSuccess(NvIoTPlayResponse result) {
                    // The IoT answer is converted and cached before the validity check, so the
                    // cache also receives a response that then fails as TICKET_INVALID.
                    NvCameraAuthResponse response = new NvCameraAuthResponse().buildWith(result.getTicketManager());
                    if (cache != null) cache.save(request, response);
                    if (isValidAuthToken(response)) {
                        callback.onAsyncAuthResponse(request, response);
                    } else {
                        callback.onAsyncAuthThrows(ENvAuthError.TICKET_INVALID);
                    }
                }

                @Override
                public void onIoTCameraCallbackFailed(NvIoTReturnResult result) {
                    LOG.warn("play ticket failed: {}", result == null ? null : result.getResult());
                    callback.onAsyncAuthThrows(toAuthError(result == null ? null : result.getResult()));
                }

                @Override
                public void onIoTCameraCallbackTimeout() {
                    callback.onAsyncAuthThrows(ENvAuthError.TIMEOUT);
                }
            });
        } catch (Exception e) {
            // Covers failures raised while sending the request itself, before any IoT callback;
            // they are reported as REQUEST_FAILED.
            LOG.error("play ticket request failed: {}", e.toString());
            callback.onAsyncAuthThrows(ENvAuthError.REQUEST_FAILED);
        }
    }

    @Override
    public boolean isValidAuthToken(NvCameraAuthResponse response) {
        // Null counts as invalid; otherwise the response's own isValid decides.
        return response != null && response.isValid();
    }

    /** Reloads the camera's shadow (online state, settings) into the node. */
    @Override
    public void refreshCameraInfo(NVLocalDeviceNode node) {
        if (node == null) return;
        NvManagers.SERVICE.node().prepareIoTShadowInfo(node, false);
    }

    /**
     * Maps the camera's result code to an auth error. ERR_DEVICE_USER_NOT_MATCH becomes
     * PERMISSION_DENIED, ERR_DEVICE_NOT_ONLINE and ERR_NO_TRAN_SERVER_AVAILABLE become
     * SERVER_REJECTED, a missing code becomes UNKNOWN_ERROR and any other code REQUEST_FAILED.
     */
    private static ENvAuthError toAuthError(ENvReturnResult result) {
        if (result == null) return ENvAuthError.UNKNOWN_ERROR;
        switch (result) {
            case ERR_DEVICE_USER_NOT_MATCH:
                return ENvAuthError.PERMISSION_DENIED;
            case ERR_DEVICE_NOT_ONLINE:
            case ERR_NO_TRAN_SERVER_AVAILABLE:
                return ENvAuthError.SERVER_REJECTED;
            default:
                return ENvAuthError.REQUEST_FAILED;
        }
    }
}
