/*
 * Holds one Wi-Fi network's SSID, encryption, hidden flag, password and signal level. It moves
 * between two encodings: a positional JSON array for plugin parameters, and annotated IoT
 * properties handled by the NvIoTPacket superclass. Only the annotated fields take part in the IoT
 * path, so the password appears only in the positional array. On IoT reads the raw RSSI is
 * converted into a signal level.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

import com.melsatra.client.packet.camera.INvCameraPacketParam;
import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;
import com.melsatra.client.utils.MathUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraPluginParamWiFi extends NvIoTPacket implements INvCameraPluginParam {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraPluginParamWiFi.class.getSimpleName());

    @INvIoTProperty(name = ENvIoTKeys.SIGNAL_LEVEL)
    public int level;

    public NvCameraPluginParamWiFi(){ }

    /**
     * Takes level as an already-converted value; no RSSI conversion happens here.
     */
    public NvCameraPluginParamWiFi(ENvCameraWiFiCryptType cryptType, String ssid, String password, int level, boolean hidden) {
        this();
        this.cryptType = cryptType;
        this.ssid = ssid;
        this.password = password;
        this.level = level;
        this.hidden = hidden;
    }

    @INvIoTProperty(name = ENvIoTKeys.SSID)
    public String ssid;

    public String password;

    @INvIoTProperty(name = ENvIoTKeys.CRYPT_TYPE)
    public ENvCameraWiFiCryptType cryptType;

    @INvIoTProperty(name = ENvIoTKeys.HIDDEN)
    public boolean hidden;

    /**
     * Returns false when cryptType is null.
     */
    public boolean isOpenWiFi() {
        return ENvCameraWiFiCryptType.isOpen(cryptType);
    }

    /**
     * Expects the order ssid, crypt code, hidden, password, level. Fewer than five elements makes
     * a getter throw JSONException after some fields have been overwritten.
     */
    @Override
    public INvCameraPacketParam readFromJSON(JSONArray jsonArray) throws JSONException {
        if (jsonArray != null) {
            ssid = jsonArray.getString(0);
            cryptType = ENvCameraWiFiCryptType.parse(jsonArray.getInt(1));
            hidden = jsonArray.getBoolean(2);
            password = jsonArray.getString(3);
            level = jsonArray.getInt(4);
        }
        return this;
    }

    /**
     * Requires a non-null cryptType. An UNKNOWN type is written as -1.
     */
    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray()
                .put(ssid)
                .put(cryptType.getCode())
                .put(hidden)
                .put(password)
                .put(level)
                ;
    }

    @Override
    public void readFromTarget(JSONObject jsonObject) throws JSONException {
        super.readFromTarget(jsonObject);
        // convert the raw rssi (dBm) to a 0..100 signal level
        int dBm0 = this.level;
        // Maps dBm through 10·2^(1.2 + (70 + dBm)/18). For -70 this is 10·2^1.2 ≈ 22.97, giving
        // 22; for -40 it is 10·2^2.867 ≈ 72.9, giving 72. For -31 it is about 103 before the
        // MathUtils.min step with 100.
        int dBm = (int) (10 * Math.pow(2, 1.2 + (70 + (double)dBm0) / 18.0));
        this.level = MathUtils.min(100, dBm);
        LOG.info("parse rssi {}(calc:{}) to signal level {}", dBm0, dBm, this.level);
    }

    /**
     * Decodes the crypt type by its device code rather than by position. Other enum types go to
     * the superclass.
     */
    @Override
    protected Enum<?> readEnumValue(Class<?> classType, int value) throws JSONException {
        if (classType == ENvCameraWiFiCryptType.class) {
            return ENvCameraWiFiCryptType.parse(value);
        }
        return super.readEnumValue(classType, value);
    }

    /**
     * Mirrors readEnumValue so crypt types round-trip by code.
     */
    @Override
    protected Object writeEnumValue(Class<?> cls, Object itVal) {
        if (cls == ENvCameraWiFiCryptType.class) {
            return ((ENvCameraWiFiCryptType) itVal).getCode();
        }
        return super.writeEnumValue(cls, itVal);
    }
}
