/*
 * Runs preference reads and writes for one camera by handing the stored device parameters to a
 * preference stream, which does the actual transport. Callers get a stream for a preference class
 * from getPreferenceStream and pass it to the sync or async methods. The sync methods log any
 * stream failure and rethrow it as NvPreferenceOperationException, while the async methods log it
 * and report FAILED to the callback instead. The async methods run on the calling thread and
 * invoke the callback before they return.
 */
package com.melsatra.client.service.camera.preference;

import com.melsatra.client.packet.preference.INvPreference;
import com.melsatra.client.packet.preference.NvCameraChimePreference;
import com.melsatra.client.packet.preference.NvCameraLightTimerPreference;
import com.melsatra.client.packet.preference.NvCameraMotionPreference;
import com.melsatra.client.packet.preference.NvCameraSmartGuardPreference;
import com.melsatra.client.packet.preference.NvCameraSpeakerPreference;
import com.melsatra.client.packet.preference.NvCameraTimePreference;
import com.melsatra.client.packet.preference.NvCameraVideoPreference;
import com.melsatra.client.packet.preference.NvCameraVoiceCharacterPreference;
import com.melsatra.client.service.preference.ENvPreferenceServiceResult;
import com.melsatra.client.service.preference.INvPreferenceService;
import com.melsatra.client.service.preference.INvPreferenceServiceCallback;
import com.melsatra.client.service.preference.INvPreferenceStream;
import com.melsatra.client.service.preference.NvPreferenceOperationException;
import com.melsatra.client.utils.Throwables;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraPreferenceService<P extends INvPreference> implements INvPreferenceService<NvCameraPreferenceServiceParams, P> {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraPreferenceService.class.getSimpleName());
    /**
     * Device parameters given at construction and passed to every stream call; the service holds
     * no other state.
     */
    private NvCameraPreferenceServiceParams params;

    public NvCameraPreferenceService(NvCameraPreferenceServiceParams params) {
        this.params = params;
    }

    /**
     * Returns whatever the stream read, including null, because only exceptions count as failure
     * here; the original exception's message is kept but its type is replaced.
     */
    @Override
    public P readPreferenceSync(INvPreferenceStream<NvCameraPreferenceServiceParams, P> stream) throws NvPreferenceOperationException {
        P pref;
        if (stream == null) {
            throw new IllegalArgumentException("Cannot get preference without stream!");
        }
        try {
            pref = stream.readPreference(this.params);
        } catch (Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            throw new NvPreferenceOperationException(e.getMessage());
        }
        return pref;
    }

    @Override
    public P readPreferenceAsync(INvPreferenceStream<NvCameraPreferenceServiceParams, P> stream, INvPreferenceServiceCallback<P> callback) {
        P pref = null;
        // Missing arguments throw at once instead of being reported through the callback.
        if (stream == null || callback == null) {
            throw new IllegalArgumentException("Cannot get preference without stream or callback!");
        }
        try {
            // A null read counts as failure here: the exception thrown is caught just below, so
            // the callback gets FAILED with null and the method returns null.
            if (null == (pref = stream.readPreference(this.params))) {
                throw new NvPreferenceOperationException("Preference read is null!");
            }
            callback.onPreferenceReceived(ENvPreferenceServiceResult.SUCCESS, pref);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            callback.onPreferenceReceived(ENvPreferenceServiceResult.FAILED, null);
        }
        return pref;
    }

    @Override
    public P writePreferenceSync(P pref, INvPreferenceStream<NvCameraPreferenceServiceParams, P> stream) throws NvPreferenceOperationException {
        if (pref == null || stream == null) {
            throw new IllegalArgumentException("Cannot set preference without preference or stream!");
        }
        try {
            stream.writePreference(this.params, pref);
        } catch (Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            throw new NvPreferenceOperationException(e.getMessage());
        }
        // Returns the caller's own object, not a value read back from the device.
        return pref;
    }

    @Override
    public P writePreferenceAsync(P pref, INvPreferenceStream<NvCameraPreferenceServiceParams, P> stream, INvPreferenceServiceCallback<P> callback) {
        if (pref == null || stream == null || callback == null) {
            throw new IllegalArgumentException("Cannot set preference without preference or stream or callback!");
        }
        try {
            stream.writePreference(this.params, pref);
            callback.onPreferenceSent(ENvPreferenceServiceResult.SUCCESS, pref);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            callback.onPreferenceSent(ENvPreferenceServiceResult.FAILED, null);
        }
        // Returns the caller's object even when the write failed, so the callback's result code,
        // not the return value, tells success from failure.
        return pref;
    }

    /**
     * Picks a new stream instance by exact class identity, so a subclass of a listed preference
     * class is not matched and gets UnsupportedOperationException. Because each call builds a
     * fresh stream, a function setting cached by one stream's read is reused only if the caller
     * keeps that same stream for the write.
     */
    @SuppressWarnings("unchecked")
    public static <T extends INvPreference> INvPreferenceStream<NvCameraPreferenceServiceParams, T> getPreferenceStream(Class<T> preferenceClass) {
        if (preferenceClass == NvCameraChimePreference.class) {
            // The cast goes through the raw type because each concrete stream is typed to its own
            // preference class, which the compiler cannot prove equals T.
            return (INvPreferenceStream<NvCameraPreferenceServiceParams, T>) (INvPreferenceStream) new NvCameraChimePreferenceStream();
        } else if (preferenceClass == NvCameraSmartGuardPreference.class) {
            return (INvPreferenceStream<NvCameraPreferenceServiceParams, T>) (INvPreferenceStream) new NvCameraSmartGuardPreferenceStream();
        } else if (preferenceClass == NvCameraVideoPreference.class) {
            return (INvPreferenceStream<NvCameraPreferenceServiceParams, T>) (INvPreferenceStream) new NvCameraVideoPreferenceStream();
        } else if (preferenceClass == NvCameraMotionPreference.class) {
            return (INvPreferenceStream<NvCameraPreferenceServiceParams, T>) (INvPreferenceStream) new NvCameraMotionPreferenceStream();
        } else if (preferenceClass == NvCameraSpeakerPreference.class) {
            return (INvPreferenceStream<NvCameraPreferenceServiceParams, T>) (INvPreferenceStream) new NvCameraSpeakerPreferenceStream();
        } else if (preferenceClass == NvCameraTimePreference.class) {
            return (INvPreferenceStream<NvCameraPreferenceServiceParams, T>) (INvPreferenceStream) new NvCameraTimePreferenceStream();
        } else if (preferenceClass == NvCameraLightTimerPreference.class) {
            return (INvPreferenceStream<NvCameraPreferenceServiceParams, T>) (INvPreferenceStream) new NVCameraLightTimerPreferenceStream();
        } else if (preferenceClass == NvCameraVoiceCharacterPreference.class) {
            return (INvPreferenceStream<NvCameraPreferenceServiceParams, T>) (INvPreferenceStream) new NvCameraVoiceCharacterPreferenceStream();
        }
        throw new java.lang.UnsupportedOperationException("Ignore preference stream: " + preferenceClass.getSimpleName());
    }
}
