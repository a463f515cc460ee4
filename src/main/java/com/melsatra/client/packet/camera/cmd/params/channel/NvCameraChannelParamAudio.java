/*
 * Holds audio format settings as three integers and converts them to and from a positional array
 * in the order samplerate, samplesize, channels.
 */
package com.melsatra.client.packet.camera.cmd.params.channel;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NvCameraChannelParamAudio extends AbsNvCameraChannelParam {
    
    public int samplerate;
    public int samplesize;
    public int channels;

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source)
            throws JSONException {
        // A null source leaves the fields unchanged; an array shorter than three throws
        // JSONException after the earlier fields are set.
        if (source != null) {
            samplerate = source.getInt(0);
            samplesize = source.getInt(1);
            channels = source.getInt(2);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() {
        JSONArray array = new JSONArray();
        array.put(samplerate);
        array.put(samplesize);
        array.put(channels);
        return array;
    }

	/**
	 * Overrides only to narrow the return type of the inherited clone.
	 */
	@Override
	public NvCameraChannelParamAudio clone() throws CloneNotSupportedException {
		return (NvCameraChannelParamAudio) super.clone();
	}
}
