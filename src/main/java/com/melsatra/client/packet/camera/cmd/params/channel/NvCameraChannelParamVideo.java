/*
 * Holds video stream settings and converts them to and from a positional array. Reading accepts
 * four integers (bitrate, framerate, width, height), or eight entries adding four floats, or nine
 * adding playTime. Negative values in the optional entries are clamped to zero. Writing always
 * emits all nine entries, so a four-entry array read in is written back with four zero floats and
 * playTime 0.
 */
package com.melsatra.client.packet.camera.cmd.params.channel;

import com.melsatra.client.packet.camera.INvCameraPacketParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NvCameraChannelParamVideo extends AbsNvCameraChannelParam {
    
    public int bitrate;
    public int framerate;
    public int width;
    public int height;
    
    public float ppx;
    public float ppy;
    public float dx;
    public float dy;
    
    /**
     * On a fresh object playTime stays 0 whenever the array has eight or fewer entries.
     */
    public int   playTime = 0;

    @Override
    public INvCameraPacketParam readFromJSON(JSONArray source)
            throws JSONException {
        if (source != null) {
            bitrate = source.getInt(0);
            framerate = source.getInt(1);
            width = source.getInt(2);
            height = source.getInt(3);
            // Any length over four requires all four floats; a five- to seven-entry array throws
            // JSONException with the integer fields already set.
            if (source.length() > 4) {
                ppx = (float) source.getDouble(4);
                ppy = (float) source.getDouble(5);
                dx = (float) source.getDouble(6);
                dy = (float) source.getDouble(7);
                // Clamp example: a ppx of -0.5 becomes 0 while 0.25 is kept; the four integer
                // fields are not clamped.
                ppx = ppx < 0 ? 0 : ppx;
                ppy = ppy < 0 ? 0 : ppy;
                dx  = dx < 0 ? 0 : dx;
                dy  = dy < 0 ? 0 : dy;
                if (source.length() > 8) {
                    playTime = source.getInt(8);
                    // Negative play times become 0, for example -3 reads as 0.
                    playTime = playTime < 0 ? 0 : playTime;
                }
            }
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        JSONArray array = new JSONArray();
        array.put(bitrate);
        array.put(framerate);
        array.put(width);
        array.put(height);
        // Order must match the indices read above so a written array parses back to the same
        // values.
        array.put(ppx);
        array.put(ppy);
        array.put(dx);
        array.put(dy);
        array.put(playTime);
        return array;
    }

    @Override
    public String toString() {
        return "NVCameraChannelParamVideo{bitrate=" + bitrate + ", framerate=" + framerate + ", width=" + width + ", height=" + height + ", ppx=" + ppx + ", ppy=" + ppy + ", dx="
                + dx + ", dy=" + dy + ", playTime=" + playTime + "}";
    }
    
    
	/**
	 * Overrides only to narrow the return type of the inherited clone.
	 */
	@Override
	public NvCameraChannelParamVideo clone() throws CloneNotSupportedException {
		return (NvCameraChannelParamVideo) super.clone();
	}
}
