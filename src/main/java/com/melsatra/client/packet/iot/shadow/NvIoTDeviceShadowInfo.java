/*
 * Describes one half of a device shadow, reported or desired. Flat flags, strings and numbers sit
 * beside nested packets for motion, chime, light timer, network status, power, ability and
 * protocol version, each bound to its JSON key through INvIoTProperty. NvIoTDeviceShadowDocument
 * holds two instances and copies its serial number into them. Each setter stores the given
 * reference as is, and an unset field keeps its Java default: null for objects, false for
 * booleans, zero for numbers.
 */
package com.melsatra.client.packet.iot.shadow;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.annotation.ENvIoTKeys;
import com.melsatra.client.packet.iot.annotation.INvIoTProperty;

import java.util.Map;

public class NvIoTDeviceShadowInfo extends NvIoTPacket {

    @INvIoTProperty(name = ENvIoTKeys.PROTOCOL_VERSION)
    private NvIoTProtocolVersion protocolVersion;

    /**
     * A plain boolean, so a value that was never set reads as false.
     */
    @INvIoTProperty(name = ENvIoTKeys.CONNECTED)
    private boolean connected;

    /**
     * Maps an action name to an int; setActions stores it, and both getActions and getActionsMap
     * return this same map.
     */
    @INvIoTProperty(name = ENvIoTKeys.ACTION)
    private Map<String, Integer> actionsMap;

    /**
     * The ability block, holding the VI, CN2 and CN values of NvIotDeviceAbility.
     */
    @INvIoTProperty(name = ENvIoTKeys.ABILITY)
    private NvIotDeviceAbility ability;

    /**
     * Kept as the raw string from the shadow; nothing in this class parses or checks it.
     */
    @INvIoTProperty(name = ENvIoTKeys.LOCAL_KEY)
    private String localKey;

    @INvIoTProperty(name = ENvIoTKeys.TRAN_UPNP)
    private String tranUPNP;

    /**
     * Bound to MOTION, the same key NvIoTShadowUtils.makeShadow uses to nest an NvIoTDeviceMotion
     * update, so an outgoing motion update and this field share one key.
     */
    @INvIoTProperty(name = ENvIoTKeys.MOTION)
    private NvIoTDeviceMotion motion;

    /**
     * A long rather than an int, so values above 2147483647 fit.
     */
    @INvIoTProperty(name = ENvIoTKeys.CONNECTED_TIME)
    private long connectedTime;

    @INvIoTProperty(name = ENvIoTKeys.LIGHT)
    private boolean light;

    /**
     * The smartGuardOn flag uses the SMART_GUARD key, while the smartGuard object below is bound
     * to GROUP_OBJECT.
     */
    @INvIoTProperty(name = ENvIoTKeys.SMART_GUARD)
    private boolean smartGuardOn;

    /**
     * Version text is stored as a string and is never compared or parsed here.
     */
    @INvIoTProperty(name = ENvIoTKeys.ROM_VERSION)
    private String romVersion;

    @INvIoTProperty(name = ENvIoTKeys.VOICE_CHARACTER)
    private String voiceCharacter;

    /**
     * As with motion, the CHIME and LIGHT_TIMER keys here are the same ones makeShadow uses to
     * nest a chime or light timer update.
     */
    @INvIoTProperty(name = ENvIoTKeys.CHIME)
    private NvIoTDeviceChime chime;

    @INvIoTProperty(name = ENvIoTKeys.LOCK)
    private boolean lock;

    /**
     * This boolean and the field of NvIoTDeviceVideo both bind to the FLIP key: one sits at this
     * level, the other in the NvIoTDeviceVideo held by video.
     */
    @INvIoTProperty(name = ENvIoTKeys.FLIP)
    private boolean flip;

    @INvIoTProperty(name = ENvIoTKeys.LIGHT_TIMER)
    private NvIoTDeviceLightTimer lightTimer;

    @INvIoTProperty(name = ENvIoTKeys.EXT_STORAGE_AVAILABLE)
    private boolean extStorageAvailable;

    /**
     * Nested network and battery packets; their getters return null while they are unset.
     */
    @INvIoTProperty(name = ENvIoTKeys.NET_STATUS)
    private NvIoTDeviceNetStatus netStatus;

    @INvIoTProperty(name = ENvIoTKeys.POWER)
    private NvIoTDevicePower power;

    @INvIoTProperty(name = ENvIoTKeys.FULL_RECORD_ON)
    private boolean fullRecordOn;

    /**
     * Three fields share the GROUP_OBJECT key instead of having one key each; the video and
     * speaker types extend NvIoTGroupedPacket rather than NvIoTPacket.
     */
    @INvIoTProperty(name = ENvIoTKeys.GROUP_OBJECT)
    private NvIoTDeviceVideo video;

    @INvIoTProperty(name = ENvIoTKeys.GROUP_OBJECT)
    private NvIoTDeviceSpeaker speaker;

    @INvIoTProperty(name = ENvIoTKeys.GROUP_OBJECT)
    private NvIoTDeviceSmartGuard smartGuard;

    /**
     * Has no annotation, so it carries no JSON key; NvIoTDeviceShadowDocument.setSerialNumber
     * fills it.
     */
    private String serialNumber;

    public NvIoTDeviceChime getChime() {
        return chime;
    }

    public void setChime(NvIoTDeviceChime chime) {
        this.chime = chime;
    }

    public NvIoTDeviceSmartGuard getSmartGuard() {
        return smartGuard;
    }

    public void setSmartGuard(NvIoTDeviceSmartGuard smartGuard) {
        this.smartGuard = smartGuard;
    }

    public NvIoTDeviceVideo getVideo() {
        return video;
    }

    public void setVideo(NvIoTDeviceVideo video) {
        this.video = video;
    }

    public void setSpeaker(NvIoTDeviceSpeaker speaker) {
        this.speaker = speaker;
    }

    public NvIoTDeviceSpeaker getSpeaker() {
        return speaker;
    }

    public void setAbility(NvIotDeviceAbility ability) {
        this.ability = ability;
    }

    public NvIotDeviceAbility getAbility() {
        return ability;
    }

    public void setActions(Map<String, Integer> actionsMap) {
        this.actionsMap = actionsMap;
    }

    public Map<String, Integer> getActions() {
        return actionsMap;
    }

    public String getLocalKey() {
        return localKey;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getTranUPNP() {
        return tranUPNP;
    }

    public void setTranUPNP(String tranUPNP) {
        this.tranUPNP = tranUPNP;
    }

    public void setMotion(NvIoTDeviceMotion motion) {
        this.motion = motion;
    }

    public NvIoTDeviceMotion getMotion() {
        return motion;
    }

    public void setConnectedTime(long connectedTime) {
        this.connectedTime = connectedTime;
    }

    public long getConnectedTime() {
        return connectedTime;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public boolean isLight() {
        return light;
    }

    public boolean isSmartGuardOn() {
        return smartGuardOn;
    }

    public void setSmartGuardOn(boolean smartGuardOn) {
        this.smartGuardOn = smartGuardOn;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setVoiceCharacter(String voiceCharacter) {
        this.voiceCharacter = voiceCharacter;
    }

    public String getVoiceCharacter() {
        return voiceCharacter;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isLock() {
        return lock;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    public boolean isFlip() {
        return flip;
    }

    public void setLightTimer(NvIoTDeviceLightTimer lightTimer) {
        this.lightTimer = lightTimer;
    }

    public NvIoTDeviceLightTimer getLightTimer() {
        return lightTimer;
    }

    public boolean isExtStorageAvailable() {
        return extStorageAvailable;
    }

    public void setExtStorageAvailable(boolean extStorageAvailable) {
        this.extStorageAvailable = extStorageAvailable;
    }

    public void setNetStatus(NvIoTDeviceNetStatus netStatus) {
        this.netStatus = netStatus;
    }

    public void setPower(NvIoTDevicePower power) {
        this.power = power;
    }

    public void setFullRecordOn(boolean fullRecordOn) {
        this.fullRecordOn = fullRecordOn;
    }

    public NvIoTProtocolVersion getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(NvIoTProtocolVersion protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public NvIoTDeviceNetStatus getNetStatus() {
        return netStatus;
    }

    public NvIoTDevicePower getPower() {
        return power;
    }

    public Map<String, Integer> getActionsMap() {
        return actionsMap;
    }

    public boolean isFullRecordOn() {
        return fullRecordOn;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
