/*
 * Holds a device's capability bitmasks and turns them into yes/no feature queries. The masks come
 * either from a JSON string whose integer keys CN, CN2, VI and TCL are read, or from an
 * NvIotDeviceAbility whose CN, CN2 and VI values are copied. Before any reload every mask is zero,
 * so every query returns false. Each query hands one mask and one constant to judgeAbility, which
 * is true only when all bits of the constant are set in that mask. A later reload simply
 * overwrites the masks in place.
 */
package com.melsatra.client.packet.camera.utils;

import com.melsatra.client.packet.JSONUtils;
import com.melsatra.client.packet.iot.shadow.NvIotDeviceAbility;
import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.utils.StringUtils;
import com.melsatra.client.utils.Throwables;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraAbility {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraAbility.class.getSimpleName());
    /**
     * Bits of the common mask (CN). Each is a single bit, so judgeAbility reduces to a set-bit
     * test; for example a CN of 0x4044 makes canPTZ (0x40) and canMotion (0x4000) true and
     * canAudioOpen false, since 0x4044 & 0x2 is 0.
     */
    private static final int NVC_VIDEO_CAP              = 0x1;
    private static final int NVC_AUDIO_CAP              = 0x2;
    private static final int NVC_TALK_CAP               = 0x4;
    private static final int NVC_RING_CALL_CAP          = 0x4;   // duplicated with NVC_TALK_CAP
    private static final int NVC_SNAP_CAP               = 0x8;
    private static final int NVC_ETH_CAP                = 0x10;
    private static final int NVC_WIFI_CAP               = 0x20;
    private static final int NVC_PTZ_CAP                = 0x40;
    private static final int NVC_QRCODE_WIFI_CFG_CAP    = 0x80;
    private static final int NVC_MUSIC_WIFI_CFG_CAP     = 0x100;
    private static final int NVC_IRC_CAP                = 0x200;
    private static final int NVC_NL_CAP                 = 0x400;
    private static final int NVC_TH_CAP                 = 0x800;
    private static final int NVC_VMASK_CAP              = 0x1000;
    private static final int NVC_OSD_CAP                = 0x2000;
    private static final int NVC_MD_CAP                 = 0x4000;
    private static final int NVC_OD_CAP                 = 0x8000;    
    private static final int NVC_DI_CAP                 = 0x10000;
    private static final int NVC_DO_CAP                 = 0x20000;
    private static final int NVC_RTSP_CAP               = 0x40000;
    private static final int NVC_UPNP_CAP               = 0x80000;
    private static final int NVC_LOCAL_STORE_CAP        = 0x100000;
    private static final int NVC_CLOUD_STORE_CAP        = 0x200000;
    private static final int NVC_SWITCH_STREAM_CAP      = 0x800000;
    private static final int NVC_PLAY_AUDIO_CAP         = 0x400000;
    private static final int NVC_TWOWAY_AUDIO_CAP       = 0x1000000;
    /**
     * 0x40000000 is bit 30 and the list is not in bit order, so compare values, not positions,
     * before adding a new flag.
     */
    private static final int NVC_BATTERY_CAP            = 0x40000000;
    private static final int NVC_DOORLOCK_CAP           = 0x2000000;
    private static final int NVC_SPEAKER_VOLUME_CAP     = 0x4000000;
    private static final int NVC_VOICE_MSG_CAP          = 0x8000000;
    private static final int NVC_FISHEYE_CAP            = 0x10000000;
    private static final int NVC_SMARTLINK_CAP          = 0x20000000;
    /**
     * 0x80000000 is the int sign bit, so this constant is negative; the mask test still works
     * because & and == compare raw bits, e.g. a CN of 0x80000001 is a negative int yet
     * canRingRecord returns true.
     */
    private static final int NVC_RING_RECORD_CAP        = 0x80000000;
    
    // common capabilities v2
    private static final int NVC2_FULL_RECORD_CAP       = 0x1;
    /**
     * Bits of the second common mask (CN2); their values overlap the CN bits numerically, so each
     * must be tested against abilityCommonSetV2, never abilityCommonSet.
     */
    private static final int NVC2_MANUAL_EXPOSURE_CAP   = 0x2;
    private static final int NVC2_MD_SENSITIVITY_CAP    = 0x8;
    private static final int NVC2_MD_ZONE_CAP           = 0x10;
    private static final int NVC2_YMLIGHT_PIR_CAP       = 0x20;
    private static final int NVC2_YMLIGHT_MANUAL_CAP    = 0x40;
    private static final int NVC2_SMART_GUARD_CAP       = 0x80;
    private static final int NVC2_ECHO_SHOW_CAP         = 0x100;
    private static final int NVC2_CHIME_DURATION_CAP    = 0x200;
    private static final int NVC2_IPC_SPEAKER_VOLUME_CAP= 0x400;
    
    // Flag for broadcast(Alarm)
    private static final int TCL_BROADCAST_ALARM        = 0x01;
    
    /**
     * ISP capabilities
     */
    private static final int VIC_BRIGHTNESS        = 0x01;   // 亮度
    /**
     * These ISP bits likewise reuse small values and only mean something against
     * abilityVideoISPSet.
     */
    private static final int VIC_CONTRAST          = 0x02;   // 对比度
    private static final int VIC_SATURATION        = 0x04;   // 饱和度
    private static final int VIC_HUE               = 0x08;   // 色度
    private static final int VIC_MIRROR            = 0x10;
    private static final int VIC_FLIP              = 0x20;
    private static final int VIC_PWDFREQ           = 0x40;   // 50HZ 
    
    /**
     * Zero in any mask means no capability reported, which is also the state after a skipped or
     * failed first load.
     */
    private int abilityCommonSet = 0;
    private int abilityCommonSetV2 = 0;
    private int abilityVideoISPSet = 0;
    /**
     * Filled only by the JSON reload; the NvIotDeviceAbility reload resets it to 0.
     */
    @Deprecated
    private int abilityTCLSet = 0;
    
    /**
     * All masks stay 0 until a reload, so every query is false meanwhile.
     */
    public NvCameraAbility() {
    }
    
    /**
     * A string that StringUtils.isNullOrEmpty accepts is never handed to the JSON parser, so it
     * leaves every mask at 0 without an error being logged.
     */
    private NvCameraAbility(String serialNumber, String abilityJson) {
        if (StringUtils.isNullOrEmpty(abilityJson))
            return;

        reload(serialNumber, abilityJson);
    }
    
    /**
     * Reads serialNumber and the ability string straight from the node, so node must not be null.
     */
    public NvCameraAbility(NVLocalDeviceNode node) {
        this(node.serialNumber, node.ability);
    }

    /**
     * Copies the three masks from the IoT ability. A null ability only logs a warning and keeps
     * whatever masks were loaded before, so the object gives no sign that this reload was skipped.
     */
    public void reload(final String serialNumber, final NvIotDeviceAbility ability, final ENvNodeReachable reachable) {
        if (ability == null) {
            LOG.warn("cannot reload from null iot ability: SN:{}, RC:{}!", serialNumber, reachable);
            return;
        }

        this.abilityCommonSet   = ability.getCN();
        this.abilityCommonSetV2 = ability.getCN2();
        this.abilityVideoISPSet = ability.getVI();
        // The IoT ability supplies no TCL value, so the field is cleared rather than left over
        // from an earlier JSON reload.
        this.abilityTCLSet      = 0;

        LOG.debug("SN:{}: CN:{}, CN2:{}, ISP:{}, TCL:{}, RC:{}", serialNumber, abilityCommonSet, abilityCommonSetV2, abilityVideoISPSet, abilityTCLSet, reachable);
    }

    /**
     * Used by the constructor; reachability is passed as null and shows up as null in the logs.
     */
    private void reload(String serialNumber, String abilityJson) {
        reload(serialNumber, abilityJson, null);
    }

    /**
     * Parses the string as a JSON object and reads each key through JSONUtils.getInt with 0 as the
     * fallback. Example: a CN of 68 is 0x44, which sets bits 0x40 and 0x4, so canPTZ and canTalk
     * become true.
     */
    public void reload(String serialNumber, String abilityJson, ENvNodeReachable reachable) {
        try {
            JSONObject object = new JSONObject(abilityJson);
            this.abilityCommonSet = JSONUtils.getInt(object, "CN", 0);
            this.abilityCommonSetV2 = JSONUtils.getInt(object, "CN2", 0);
            this.abilityVideoISPSet = JSONUtils.getInt(object, "VI", 0);
            this.abilityTCLSet = JSONUtils.getInt(object, "TCL", 0);
            
            LOG.debug("SN:{}, CN:{}, CN2:{}, ISP:{}, TCL:{}, RC:{}", serialNumber, abilityCommonSet, abilityCommonSetV2, abilityVideoISPSet, abilityTCLSet, reachable);
        } catch (Exception e) {
            LOG.error("SN:{}, ability:{}, RC:{}, err:{}", serialNumber, abilityJson, reachable, Throwables.getStackTraceAsString(e));
        }
    }
    
    public boolean canPTZ() {
        return judgeAbility(this.abilityCommonSet, NVC_PTZ_CAP);
    }
    
    public boolean canMotion() {
        return judgeAbility(this.abilityCommonSet, NVC_MD_CAP);
    }
    
    public boolean canAudioOpen() {
        return judgeAbility(this.abilityCommonSet, NVC_AUDIO_CAP);
    }
    
    public boolean canVideoSelect() {
        return judgeAbility(this.abilityCommonSet, NVC_SWITCH_STREAM_CAP);
    }
    
    public boolean canLight() {
        return judgeAbility(this.abilityCommonSet, NVC_NL_CAP);
    }
    
    public boolean canFish() {
        return judgeAbility(this.abilityCommonSet, NVC_FISHEYE_CAP);
    }
    
    public boolean canTwoWay() {
        return judgeAbility(this.abilityCommonSet, NVC_TWOWAY_AUDIO_CAP);
    }
    
    /**
     * Tests the same bit as isBatteryPowered, so the two always agree.
     */
    public boolean canBattery() {
        return judgeAbility(this.abilityCommonSet, NVC_BATTERY_CAP);
    }
    
    /**
     * Bit 0x4 is also named NVC_RING_CALL_CAP, which isDoorBell tests in the v2 mask instead.
     */
    public boolean canTalk() {
        return judgeAbility(this.abilityCommonSet, NVC_TALK_CAP);
    }
    
    public boolean canLeaveVoiceMessage() {
        return judgeAbility(this.abilityCommonSet, NVC_VOICE_MSG_CAP);
    }
    
    public boolean isBatteryPowered() {
        return judgeAbility(this.abilityCommonSet, NVC_BATTERY_CAP);   
    }
    
    public boolean canLock() {
        return judgeAbility(this.abilityCommonSet, NVC_DOORLOCK_CAP);   
    }
    
    public boolean canReplay() {
        return judgeAbility(this.abilityCommonSet, NVC_LOCAL_STORE_CAP);
    }

    public boolean canVolumeSet() {
        return judgeAbility(this.abilityCommonSet, NVC_SPEAKER_VOLUME_CAP);   
    }
    
    public boolean canRingRecord() {
    	return judgeAbility(this.abilityCommonSet, NVC_RING_RECORD_CAP);
    }
    
    public boolean canSmartLink() {
        return judgeAbility(this.abilityCommonSet, NVC_SMARTLINK_CAP);   
    }
    
    /**
     * Tests 0x4 against the v2 mask (CN2), not the common mask, so its answer is independent of
     * canTalk, which tests 0x4 in CN.
     */
    public boolean isDoorBell() {
        return judgeAbility(this.abilityCommonSetV2, NVC_RING_CALL_CAP);
    }
    
    public boolean canSensitivitySet() {
        return judgeAbility(this.abilityCommonSetV2, NVC2_MD_SENSITIVITY_CAP);
    }
    
    public boolean canManualExposure() {
        return judgeAbility(this.abilityCommonSetV2, NVC2_MANUAL_EXPOSURE_CAP);
    }
    
    public boolean canMDZoneSelect() {
        return judgeAbility(this.abilityCommonSetV2, NVC2_MD_ZONE_CAP);
    }
    
    public boolean canFullRecord() {
        return judgeAbility(this.abilityCommonSetV2, NVC2_FULL_RECORD_CAP);
    }
    
    public boolean canLightPIRTimeSet() {
        return judgeAbility(this.abilityCommonSetV2, NVC2_YMLIGHT_PIR_CAP);
    }
    
    public boolean canLightManualTimeSet() {
        return judgeAbility(this.abilityCommonSetV2, NVC2_YMLIGHT_MANUAL_CAP);
    }
    
    public boolean canSmartGuard() {
        return judgeAbility(this.abilityCommonSetV2, NVC2_SMART_GUARD_CAP);
    }
    
    public boolean canEchoShow() {
        return judgeAbility(this.abilityCommonSetV2, NVC2_ECHO_SHOW_CAP);
    }
    
    public boolean canChimeDurationSet() {
        return judgeAbility(this.abilityCommonSetV2, NVC2_CHIME_DURATION_CAP);
    }
    
    public boolean canIPCSpeakerVolumeSet() {
        return judgeAbility(this.abilityCommonSetV2, NVC2_IPC_SPEAKER_VOLUME_CAP);
    }
    
    public boolean canFlip() {
    	return judgeAbility(this.abilityVideoISPSet, VIC_FLIP);
    }
    
    public boolean isBrightnessAdjustable() {
    	return judgeAbility(this.abilityVideoISPSet, VIC_BRIGHTNESS);
    }
    
    public boolean isContrastAdjustable() {
    	return judgeAbility(this.abilityVideoISPSet, VIC_CONTRAST);
    }
    
    public boolean isHueAdjustable() {
    	return judgeAbility(this.abilityVideoISPSet, VIC_HUE);
    }
    
    public boolean canBeMirrored() {
    	return judgeAbility(this.abilityVideoISPSet, VIC_MIRROR);
    }
    
    /**
     * Tests VIC_PWDFREQ (0x40) in the ISP mask, the bit commented as 50 Hz.
     */
    public boolean canPWDFREQ() {
    	return judgeAbility(this.abilityVideoISPSet, VIC_PWDFREQ);
    }
    
    public boolean supportEth() {
    	return judgeAbility(this.abilityCommonSet, NVC_ETH_CAP);
    }
    
    /**
     * True only when every bit of flag is set in ability. With the single-bit flags used here this
     * is a plain bit test; a flag of 0 would always yield true, and a multi-bit flag would need
     * all of its bits. Example: ability 0x6 with flag 0x4 gives 0x4 == 0x4, true; with flag 0x8 it
     * gives 0, false.
     */
    private static boolean judgeAbility(int ability, int flag) {
        return (ability & flag) == flag;
    }
}
