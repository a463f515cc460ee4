/*
 * Converts camera settings between three forms: sections of a device shadow, the client's
 * preference objects, and the per-setting IoT packets. getPreferenceFromShadow picks a branch by
 * the requested preference class and copies fields from the matching shadow section.
 * getPacketFromPreference picks a branch by the preference's runtime type and copies its fields
 * into a fresh packet. Both methods are static and hold no state, so they can be called in any
 * order. Types outside the listed ones raise UnsupportedOperationException in both directions.
 */
package com.melsatra.client.packet.utils;

import com.melsatra.client.packet.iot.NvIoTPacket;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceChime;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceLightTimer;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceMotion;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceSmartGuard;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceSpeaker;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceTime;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceVideo;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceVoiceCharacter;
import com.melsatra.client.packet.preference.INvPreference;
import com.melsatra.client.packet.preference.NvCameraChimePreference;
import com.melsatra.client.packet.preference.NvCameraLightTimerPreference;
import com.melsatra.client.packet.preference.NvCameraMotionPreference;
import com.melsatra.client.packet.preference.NvCameraSmartGuardPreference;
import com.melsatra.client.packet.preference.NvCameraSpeakerPreference;
import com.melsatra.client.packet.preference.NvCameraTimePreference;
import com.melsatra.client.packet.preference.NvCameraVideoPreference;
import com.melsatra.client.packet.preference.NvCameraVoiceCharacterPreference;

import java.util.HashSet;
import java.util.Set;

public class NvCameraPojoFactory {
    
    /**
     * Returns a new preference of the kind named by clz, or null when shadowInfo or its section
     * for that kind is null. Because isAssignableFrom is used, a subclass of a listed type is
     * handled by the first branch whose type it extends, and the object built is of the listed
     * type, not the subclass. For example, clz = NvCameraSpeakerPreference with a shadow whose
     * speaker section exists yields a preference holding that section's volume.
     */
    public static INvPreference getPreferenceFromShadow(NvIoTDeviceShadowInfo shadowInfo, Class clz) {
        if (NvCameraChimePreference.class.isAssignableFrom(clz)) {
            if (shadowInfo != null && shadowInfo.getChime() != null) {
                NvCameraChimePreference chimePreference = new NvCameraChimePreference();
                final NvIoTDeviceChime chime = shadowInfo.getChime();
                chimePreference.shortcutTime = chime.getShortcutTime();
                chimePreference.type = chime.getType();
                return chimePreference;
            }
            return null;
        }
        else if (NvCameraSmartGuardPreference.class.isAssignableFrom(clz)) {
            if (shadowInfo != null && shadowInfo.getSmartGuard() != null) {
                NvCameraSmartGuardPreference preference = new NvCameraSmartGuardPreference();
                preference.smartGuardOn = shadowInfo.getSmartGuard().isSmartGuard();
                return preference;
            }
            return null;
        }
        else if (NvCameraVideoPreference.class.isAssignableFrom(clz)) {
            if (shadowInfo != null && shadowInfo.getVideo() != null) {
                NvCameraVideoPreference preference = new NvCameraVideoPreference();
                preference.flip = shadowInfo.getVideo().isFilp();
                return preference;
            }
            return null;
        }
        else if (NvCameraMotionPreference.class.isAssignableFrom(clz)) {
            if (shadowInfo != null && shadowInfo.getMotion() != null) {
                NvCameraMotionPreference preference = new NvCameraMotionPreference();
                NvIoTDeviceMotion motion = shadowInfo.getMotion();
                preference.on = motion.isOn();
                preference.pir = motion.isPir();
                preference.time = motion.getTime();
                preference.sensitivity = motion.getSensitivity();
                // A new set is made every time, so zones is empty rather than null when the shadow
                // has no zone set, and later changes to the shadow's set do not reach the
                // preference.
                preference.zones = new HashSet<Integer>();
                Set<Integer> netZone = motion.getZone();
                if (netZone != null)
                    preference.zones.addAll(netZone);
                
                return preference;
            }
            return null;
        }
        else if (NvCameraSpeakerPreference.class.isAssignableFrom(clz)) {
            if (shadowInfo != null && shadowInfo.getSpeaker() != null) {
                NvCameraSpeakerPreference preference = new NvCameraSpeakerPreference();
                preference.volume = shadowInfo.getSpeaker().getVolume();
                
                return preference;
            }
            return null;
        }
        else if (NvCameraLightTimerPreference.class.isAssignableFrom(clz)) {
            if (shadowInfo != null && shadowInfo.getLightTimer() != null) {
                NvCameraLightTimerPreference preference = new NvCameraLightTimerPreference();
                NvIoTDeviceLightTimer lightTimer = shadowInfo.getLightTimer();
                preference.manual = lightTimer.getManual();
                preference.pir = lightTimer.getPir();
                return preference;
            }
            return null;
        } else if (NvCameraTimePreference.class.isAssignableFrom(clz)) {
            return null;
        } else if (NvCameraVoiceCharacterPreference.class.isAssignableFrom(clz)) {
            return null;
        }
        else {
            // clz must be non-null, because the first isAssignableFrom call throws
            // NullPointerException on null before this point is reached.
            throw new UnsupportedOperationException("Ignore preference : " + clz.getSimpleName());
        }
    }
    
    /**
     * Builds a new packet whose type matches the preference's runtime class and copies its fields
     * across. Unlike the shadow-to-preference direction, time and voice-character preferences are
     * converted here. The instanceof checks run in order, so a subclass is converted by the first
     * listed type it extends.
     */
    public static NvIoTPacket getPacketFromPreference(INvPreference preference) {
        if (preference instanceof NvCameraChimePreference) {
            NvCameraChimePreference _pre = (NvCameraChimePreference)preference;
            NvIoTDeviceChime packet = new NvIoTDeviceChime();
            packet.setShortcutTime(_pre.shortcutTime);
            packet.setType(_pre.type);
            return packet;
        } else if (preference instanceof NvCameraSmartGuardPreference) {
            NvCameraSmartGuardPreference _pre = (NvCameraSmartGuardPreference)preference;
            NvIoTDeviceSmartGuard packet = new NvIoTDeviceSmartGuard();
            packet.setSmartGuard(_pre.smartGuardOn);
            return packet;
        } else if (preference instanceof NvCameraVideoPreference) {
            NvCameraVideoPreference _pre = (NvCameraVideoPreference)preference;
            NvIoTDeviceVideo packet = new NvIoTDeviceVideo();
            packet.setFilp(_pre.flip);
            return packet;
        } else if (preference instanceof NvCameraMotionPreference) {
            NvCameraMotionPreference _pre = (NvCameraMotionPreference)preference;
            NvIoTDeviceMotion packet = new NvIoTDeviceMotion();
            packet.setOn(_pre.on);
            packet.setPir(_pre.pir);
            packet.setSensitivity(_pre.sensitivity);
            packet.setTime(_pre.time);
            packet.setZone(_pre.zones);
            return packet;
        } else if (preference instanceof NvCameraSpeakerPreference) {
            NvCameraSpeakerPreference _pre = (NvCameraSpeakerPreference)preference;
            NvIoTDeviceSpeaker packet = new NvIoTDeviceSpeaker();
            packet.setVolume(_pre.volume);
            return packet;
        } else if (preference instanceof NvCameraLightTimerPreference) {
            NvCameraLightTimerPreference pre = (NvCameraLightTimerPreference)preference;
            NvIoTDeviceLightTimer packet = new NvIoTDeviceLightTimer();
            packet.setManual(pre.manual);
            packet.setPir(pre.pir);
            return packet;
        } else if (preference instanceof NvCameraTimePreference) {
            NvCameraTimePreference pre = (NvCameraTimePreference)preference;
            NvIoTDeviceTime packet = new NvIoTDeviceTime();
            packet.setSummerTimeSwitch(pre.summerTimeOn);
            packet.setTimezone(pre.timezone);
            return packet;
        } else if (preference instanceof NvCameraVoiceCharacterPreference) {
            NvCameraVoiceCharacterPreference pre = (NvCameraVoiceCharacterPreference)preference;
            NvIoTDeviceVoiceCharacter packet = new NvIoTDeviceVoiceCharacter();
            packet.setVoiceCharacter(pre.voiceCharacter);
            return packet;
        }else {
            throw new UnsupportedOperationException("Ignore preference : " + preference.getClass().getSimpleName());
        }
    }
}
