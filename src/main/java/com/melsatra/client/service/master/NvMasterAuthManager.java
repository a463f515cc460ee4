/*
 * Fetches an auth response from a device's master server over one TCP connection per request,
 * either through a callback or as a blocking call. The async path resolves the server address from
 * the request and opens a connector whose handler gets the request and a once-only callback. It
 * then arms a shared timer, and whichever of connect failure, handler or timer reports first is
 * the only result passed on. The blocking path runs the async one and waits on a latch a little
 * longer than the timer. Camera info refresh reloads the whole device list rather than the given
 * node.
 */
package com.melsatra.client.service.master;

import com.melsatra.client.api.NvManagers;
import com.melsatra.client.auth.ENvAuthError;
import com.melsatra.client.auth.INvAsyncAuthCallback;
import com.melsatra.client.auth.NvAuthException;
import com.melsatra.client.connection.camera.INvIoConnector;
import com.melsatra.client.connection.camera.NvIoConnectorFactory;
import com.melsatra.client.connection.camera.codec.ENvDecoder;
import com.melsatra.client.connection.camera.codec.ENvEncoder;
import com.melsatra.client.connection.camera.codec.NvMINACodecFactory;
import com.melsatra.client.packet.camera.auth.NvCameraAuthRequest;
import com.melsatra.client.packet.camera.auth.NvCameraAuthResponse;
import com.melsatra.client.packet.common.NvAddressPair;
import com.melsatra.client.packet.rest.api.enums.NVGetDevicesCallType;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.camera.auth.NvCameraAuthManagerTpl;
import com.melsatra.client.utils.Throwables;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gets relay tickets from the device's master server: a TCP connection to the relay server of the
 * node, one login request, one ticket reply (see NvMasterIoHandler). Nothing is cached.
 */
public class NvMasterAuthManager extends NvCameraAuthManagerTpl {
    private static final Logger LOG = LoggerFactory.getLogger(NvMasterAuthManager.class.getSimpleName());
    /**
     * Delay for the async timer. With a 5000 ms connect timeout it is 10000 ms, and the blocking
     * wait then allows 11000 ms.
     */
    private static final long SYNC_AUTH_TIMEOUT = 2L * INvIoConnector.CONNECT_TIMEOUT;
    /**
     * One daemon thread, shared by all instances, runs every timeout task in turn and does not
     * keep the process alive.
     */
    private static final Timer TIMER = new Timer("master-auth-timeout", true);

    public NvMasterAuthManager() {
        super(null);
    }

    @Override
    public NvCameraAuthResponse refreshAuthToken(NvCameraAuthRequest request) throws NvAuthException {
        // The latch opens on whichever callback arrives first, and the two references carry its
        // outcome back to this thread.
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<NvCameraAuthResponse> result = new AtomicReference<>();
        final AtomicReference<ENvAuthError> error = new AtomicReference<>();
        asyncRefreshAuthToken(request, new INvAsyncAuthCallback<NvCameraAuthRequest, NvCameraAuthResponse>() {
            @Override
            public void onAsyncAuthResponse(NvCameraAuthRequest req, NvCameraAuthResponse response) {
                result.set(response);
                latch.countDown();
            }

            @Override
            public void onAsyncAuthThrows(ENvAuthError e) {
                error.set(e);
                latch.countDown();
            }
        });
        try {
            // Waits one second past the async timer, so the timer's REQUEST_FAILED normally
            // arrives first; reaching this throw means no callback came at all.
            if (!latch.await(SYNC_AUTH_TIMEOUT + 1000L, TimeUnit.MILLISECONDS)) {
                throw new NvAuthException("master auth timeout: " + request);
            }
        } catch (InterruptedException e) {
            throw new NvAuthException("master auth interrupted: " + request);
        }
        // A null response also lands here, reported with a null error code.
        if (result.get() == null) {
            throw new NvAuthException("master auth failed: " + error.get());
        }
        return result.get();
    }

    @Override
    public void asyncRefreshAuthToken(final NvCameraAuthRequest request, INvAsyncAuthCallback<NvCameraAuthRequest, NvCameraAuthResponse> callback) {
        // Every outcome below goes through this wrapper, so connect failure, handler and timer
        // race to deliver at most one result.
        final OnceCallback once = new OnceCallback(callback);
        // A null request and an unusable server address both end in REQUEST_FAILED without opening
        // a connection.
        final NvAddressPair server = request == null ? null : NvAddressPair.getInstance(request.serverInfo());
        if (server == null) {
            LOG.error("invalid master server: {}", request);
            once.onAsyncAuthThrows(ENvAuthError.REQUEST_FAILED);
            return;
        }
        final INvIoConnector connector = NvIoConnectorFactory.create(false);
        try {
            // The handler gets the once-wrapped callback. Any exception from prepare or connect
            // reports CONNECT_FAILED and skips arming the timer.
            connector.prepare("MASTER", server.host, server.port, new NvMasterIoHandler(request, once),
                    new NvMINACodecFactory("MASTER", ENvEncoder.TCP, ENvDecoder.TCP));
            connector.connect();
        } catch (Exception e) {
            LOG.error("master connect failed: {}", Throwables.getStackTraceAsString(e));
            once.onAsyncAuthThrows(ENvAuthError.CONNECT_FAILED);
            return;
        }
        // Armed only after connect returns; if the handler has already delivered by the time it
        // fires, the task does nothing.
        TIMER.schedule(new TimerTask() {
            @Override
            public void run() {
                if (once.isDone()) return;
                LOG.warn("master auth timeout: {}", request);
                once.onAsyncAuthThrows(ENvAuthError.REQUEST_FAILED);
                try {
                    // The error is reported before closing, so it reaches the caller even if close
                    // fails; close errors are only logged at debug level.
                    if (connector.isConnected()) connector.close();
                } catch (Exception e) {
                    LOG.debug("close: {}", e.toString());
                }
            }
        }, SYNC_AUTH_TIMEOUT);
    }

    /**
     * Passes on only the first result, so a late error after a ticket (or a timeout) is dropped.
     */
    private static class OnceCallback implements INvAsyncAuthCallback<NvCameraAuthRequest, NvCameraAuthResponse> {
        private final INvAsyncAuthCallback<NvCameraAuthRequest, NvCameraAuthResponse> callback;
        private final AtomicBoolean done = new AtomicBoolean(false);

        OnceCallback(INvAsyncAuthCallback<NvCameraAuthRequest, NvCameraAuthResponse> callback) {
            this.callback = callback;
        }

        boolean isDone() {
            return done.get();
        }

        @Override
        public void onAsyncAuthResponse(NvCameraAuthRequest request, NvCameraAuthResponse response) {
            // compareAndSet makes the check and the set one atomic step across threads. With a
            // null target the result is still consumed and marks the wrapper done.
            if (done.compareAndSet(false, true) && callback != null) {
                callback.onAsyncAuthResponse(request, response);
            }
        }

        @Override
        public void onAsyncAuthThrows(ENvAuthError e) {
            if (done.compareAndSet(false, true) && callback != null) {
                callback.onAsyncAuthThrows(e);
            }
        }
    }

    @Override
    public boolean isValidAuthToken(NvCameraAuthResponse response) {
        // Validity is decided by the response itself; null is never valid.
        return response != null && response.isValid();
    }

    /**
     * Reloads the device list, which updates the cached nodes (relay server, key and owner).
     */
    @Override
    public void refreshCameraInfo(NVLocalDeviceNode curNode) {
        try {
            // curNode is not used; the whole list is reloaded, and failures are logged instead of
            // passed to the caller.
            NvManagers.SERVICE.device().getListSync(NVGetDevicesCallType.all, true);
        } catch (Exception e) {
            LOG.warn("refresh camera info failed: {}", Throwables.getStackTraceAsString(e));
        }
    }
}
