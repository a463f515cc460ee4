/*
 * Two notifications, each carrying an ENvPreferenceServiceResult and the preference concerned, one
 * named for sending and one for receiving.
 */
package com.melsatra.client.service.preference;

import com.melsatra.client.packet.preference.INvPreference;

public interface INvPreferenceServiceCallback<Preference extends INvPreference> {

    public void onPreferenceSent(ENvPreferenceServiceResult result, Preference pref);
    
    public void onPreferenceReceived(ENvPreferenceServiceResult result, Preference pref);
}
