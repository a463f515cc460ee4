/*
 * Declares reading and writing a preference, each in a blocking form that throws
 * NvPreferenceOperationException and a form taking an INvPreferenceServiceCallback. Every method
 * receives the INvPreferenceStream that carries the actual transfer, typed by the same
 * service-params and preference types as the service.
 */
package com.melsatra.client.service.preference;

import com.melsatra.client.packet.preference.INvPreference;

public interface INvPreferenceService<ServiceParams extends INvPreferenceServiceParams, Preference extends INvPreference> {

    public Preference writePreferenceSync(Preference preference, INvPreferenceStream<ServiceParams, Preference> preferenceStream)
            throws NvPreferenceOperationException;
    
    public Preference writePreferenceAsync(Preference preference, INvPreferenceStream<ServiceParams, Preference> preferenceStream, INvPreferenceServiceCallback<Preference> callback);
    
    public Preference readPreferenceSync(INvPreferenceStream<ServiceParams, Preference> preferenceStream) throws NvPreferenceOperationException;
    
    public Preference readPreferenceAsync(INvPreferenceStream<ServiceParams, Preference> preferenceStream, INvPreferenceServiceCallback<Preference> callback);
}
