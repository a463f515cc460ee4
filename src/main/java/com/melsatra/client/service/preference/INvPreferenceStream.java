/*
 * Does the actual write and read of a preference for given service parameters. Both report failure
 * through NVAPIException, of which NvPreferenceOperationException is a subclass.
 */
package com.melsatra.client.service.preference;

import com.melsatra.client.packet.preference.INvPreference;
import com.melsatra.client.service.rest.NVAPIException;

public interface INvPreferenceStream<ServiceParams extends INvPreferenceServiceParams, Preference extends INvPreference> {

    public void writePreference(ServiceParams param, Preference preference) throws NVAPIException;
    
    public Preference readPreference(ServiceParams param) throws NVAPIException;
}
