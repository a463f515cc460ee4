/*
 * Holds one camera's state as a single Jackson-mapped record and runs its camera sessions. The
 * record merges fields from three sources: a LAN discovery record, a cloud (remote) record and an
 * IoT device shadow. The assign methods and merge() combine those sources and move the reachable
 * state among CLOUD, LOCAL, BOTH_CLOUD_LOCAL and UNKNOWN. Each sync rebuilds the NvCameraAbility
 * helper, which answers most of the support* queries. The same node also builds and keeps one
 * NvCameraServiceCenter from its config, and the live, playback and doorbell calls go through it.
 */
package com.melsatra.client.packet.rest.local.device;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.client.packet.camera.auth.NvTicketManager;
import com.melsatra.client.packet.camera.utils.NvCameraAbility;
import com.melsatra.client.packet.camera.utils.NvCameraFirmwareUtils;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceNetStatus;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceShadowInfo;
import com.melsatra.client.packet.iot.shadow.NvIoTDeviceSpeaker;
import com.melsatra.client.packet.iot.shadow.NvIoTProtocolVersion;
import com.melsatra.client.packet.iot.shadow.NvIotDeviceAbility;
import com.melsatra.client.service.camera.INvCameraServiceCallback;
import com.melsatra.client.service.camera.NvCameraServiceCenter;
import com.melsatra.client.service.camera.NvCameraServiceConfig;
import com.melsatra.client.service.camera.auth.NvCameraAuthManagerTpl;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.service.cloudstorage.INvCloudStorageController;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.service.rest.NVRestClient;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.StringUtils;
import com.melsatra.client.utils.Throwables;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVLocalDeviceNode {
    private static final Logger LOG = LoggerFactory.getLogger(NVLocalDeviceNode.class.getSimpleName());

    /**
     * Fixed ability JSON that replaces the ability string for any node that NvCameraFirmwareUtils
     * reports as Camera II. setAbilityForCamII and syncAbility both write it, so such a device's
     * own reported ability is never kept.
     */
    private static final String ABILITY_CAMERA_II = "{\"CN\": 1589943}";
    // native device field
    @JsonProperty("DSN")
    public String                       serialNumber;
    @JsonProperty("CF")
    public String                       currentFirmware;
    @JsonIgnore
    public String                       localKey;
    @JsonProperty("DA")
    public String                       address;
    @JsonProperty("FP")
    public boolean                      flip;
    @JsonProperty("LT")
    public boolean                      light;
    @JsonProperty("SD")
    public boolean                      sdcard;
    @JsonProperty("WD")
    public String                       wifiSSID;
    @JsonProperty("WL")
    public int                          wifiSL;
    /**
     * Raw numeric code. getUpgradeState maps it to the enum and falls back to UNKNOWN for codes it
     * does not recognise.
     */
    @JsonProperty("US")
    public int                          upgradeState;
    /**
     * Raw ability JSON string. It has no effect on the support* queries until syncAbility or
     * assignedFromIoT reloads abilityHelper.
     */
    @JsonProperty("AY")
    public String                       ability;
    // cloud device field
    @JsonProperty("DID")
    public long                         deviceID;
    @JsonProperty("DN")
    public String                       deviceName;
    @JsonProperty("SA")
    public String                       serverAddr;
    @JsonProperty("KEY")
    public String                       key;
    @JsonProperty("NF")
    public String                       newestFirmware;
    @JsonProperty("UR")
    public int                          unread;
    @JsonProperty("WE")
    public String                       webEndpoint;
    @JsonProperty("region")
    public String                       region;
    @JsonProperty("TZ")
    public String                       timeZone;
    @JsonProperty("AST")
    public boolean                      autoSyncTime;
    @JsonProperty("CTV")
    public int                          clientVersion;
    @JsonProperty("AO")
    public boolean                      audio;
    @JsonProperty("FR")
    public boolean                      fullRecordOn;
    // cloud user field
    @JsonProperty("UID")
    public long                         ownerID;
    @JsonProperty("UN")
    public String                       ownerName;
    /**
     * Both assignFromRemote and assignedFromIoT force this to true, whatever the source record
     * carries.
     */
    @JsonProperty("NS")
    public boolean                      inNewServer;
    // cloud network field
    @JsonProperty("OE")
    public boolean                      online;
    /**
     * Not serialized, so every deserialized node starts as CLOUD until an assign method, merge()
     * or setReachable changes it. A null value is possible through setReachable and is handled
     * separately by assignFromAny and assignedFromIoT.
     */
    @JsonIgnore
    public ENvNodeReachable             reachable = ENvNodeReachable.CLOUD;
    // iot
    @JsonProperty("onIot")
    public boolean                      onIot;
    @JsonProperty("iotEndpoint")
    public String                       iotEndpoint;
    @JsonProperty("iotRegion")
    public String                       iotRegion;
    @JsonProperty("PP")
    public int                          powerPercent;
    @JsonProperty("CG")
    public boolean                      charging;
    /**
     * These private network fields (wifi and eth IP, port, signal and noise) are written only by
     * assignedFromIoT. They can be read only through the serialized netStatus string from
     * getNetStatus.
     */
    @JsonProperty("wifiIP")
    private String                      wifiIP;
    @JsonProperty("ethIP")
    private String                      ethIP;
    @JsonProperty("ethPort")
    private int                         ethPort;
    @JsonProperty("wifiPort")
    private int                         wifiPort;
    @JsonProperty("wifiSignal")
    private int                         wifiSignal;
    @JsonProperty("wifiNoise")
    private int                         wifiNoise;
    @JsonProperty("DB")
    public String                       doorBellBucket;
    @JsonProperty("motionThumbnailBucket")
    public String                       motionThumbnailBucket;
    @JsonProperty("MB")
    public String                       motionBucket;

    /**
     * A true value lets a CLOUD record promote this node to BOTH_CLOUD_LOCAL in assignFromAny.
     * assignedFromIoT sets it when the shadow reports a usable UPnP address.
     */
    @JsonProperty("UPNP")
    public boolean                      upnpEnabled;

    @JsonProperty("SV")
    public int                          speakerVolume;

    /**
     * Held weakly, so the caller must keep its own strong reference to the listener; once the
     * listener is collected, notifyChanged silently does nothing.
     */
    @JsonIgnore
    private WeakReference<INvLocalDeviceNodeListener>      itemListener = null;
    /**
     * Held strongly, unlike itemListener, so it stays registered until replaced.
     */
    @JsonIgnore
    private INvLocalDevicePreferenceListener preferenceListener = null;
    /**
     * Built once in the constructor and bound to this node. Key, auth, ticket and SSL settings are
     * all applied to this same object.
     */
    @JsonIgnore
    private final NvCameraServiceConfig  config;
    /**
     * Created on first use by getCameraService and reused afterwards. release() stops it but does
     * not clear the reference.
     */
    @JsonIgnore
    private NvCameraServiceCenter        serviceCenter;

    /**
     * Ability state for the support* queries. It changes only through reload calls in syncAbility
     * and assignedFromIoT.
     */
    @JsonIgnore
    private NvCameraAbility              abilityHelper;

    /**
     * Needed before live or playback whenever support7x24HPlayback is true; otherwise
     * bindServiceCloudStorageController throws.
     */
    @JsonIgnore
    private INvCloudStorageController cloudStorageController;

    /**
     * Jackson needs this no-argument constructor. The key manager may be absent at this point, so
     * getCameraService fetches it again on every call.
     */
    public NVLocalDeviceNode() {
        final NVKeyManager keyManager = NVRestFactory.getKeyManager();
        config = new NvCameraServiceConfig().withKeyManager(keyManager).withNode(this);
        this.abilityHelper = new NvCameraAbility();
    }

    /**
     * Version gates compare clientVersion against fixed thresholds: 3 here, 4 for the next three
     * methods, and 100 in supportVersionIoT. clientVersion comes from the remote record or from
     * the IoT protocol version.
     */
    @JsonIgnore
    public boolean supportVersion7x24H() {
        return clientVersion >= 3;
    }

    @JsonIgnore
    public boolean supportFullRecord() {
        return abilityHelper.canFullRecord();
    }

    /**
     * Needs both the ability flag and the device's fullRecordOn setting.
     * bindServiceCloudStorageController uses this result to decide whether a cloud storage
     * controller is required.
     */
    @JsonIgnore
    public boolean support7x24HPlayback() {
        return abilityHelper.canFullRecord() && fullRecordOn;
    }

    @JsonIgnore
    public boolean supportVersionDeviceFunctionSettings() {
        return clientVersion >= 4;
    }

    @JsonIgnore
    public boolean supportVersionSmartGuard() {
        return clientVersion >= 4;
    }

    public boolean supportVersionIndoorChime(){
        return clientVersion >= 4;
    }

    @JsonIgnore
    public boolean supportVersionIoT() {
        // True when the cloud record flags the device as on IoT, even if its clientVersion is
        // below the threshold.
        return onIot || clientVersion >= 100;
    }

    @JsonIgnore
    public boolean supportGLOSD() {
        // Camera II is checked from the current firmware string, not from the ability JSON.
        return supportVersionIoT() || NvCameraFirmwareUtils.isCameraII(currentFirmware);
    }

    @JsonIgnore
    public NVDeviceFirmwareUpgradeState getUpgradeState() {
        // Linear scan in enum declaration order, so if two constants shared a code the first one
        // would win.
        for(NVDeviceFirmwareUpgradeState state : NVDeviceFirmwareUpgradeState.values()) {
            if(state.getCode() == upgradeState) {
                return state;
            }
        }
        return NVDeviceFirmwareUpgradeState.UNKNOWN;
    }

    /**
     * Merges another record into this one according to the other record's reachable value and
     * returns this for chaining. A null reachable on the other record copies nothing and leaves
     * this record's reachable unchanged. A CLOUD record with updateUpnp set also overwrites
     * upnpEnabled and reachable. Otherwise it copies remote fields and may promote this node. A
     * LOCAL record copies LAN fields, and BOTH_CLOUD_LOCAL copies both.
     */
    @JsonIgnore
    public NVLocalDeviceNode assignFromAny(final NVLocalDeviceNode second, boolean updateUpnp) {
        boolean assignLAN = false;
        boolean assignWAN = false;
        boolean becomeReachable = false;
        if(second.reachable == null) {
            assignWAN = false;
        } else {
            switch(second.reachable) {
                case CLOUD:
                    // an already assigned upnp address is not overwritten
                    if(updateUpnp) {
                        this.upnpEnabled = second.upnpEnabled;
                        this.reachable = second.reachable;
                        assignWAN = true;
                    } else {
                        // Example: this is LOCAL and the other record is CLOUD, so remote fields
                        // are copied and the node ends as BOTH_CLOUD_LOCAL. If this is CLOUD
                        // without UPnP, remote fields are copied and reachable stays CLOUD.
                        if(this.reachable == ENvNodeReachable.LOCAL || this.upnpEnabled) {
                            assignWAN = true;
                            becomeReachable = true;
                        } else {
                            assignWAN = true;
                            becomeReachable = false;
                        }
                    }
                    break;
                case LOCAL:
                    assignLAN = true;
                    assignWAN = false;
                    // Promotes only from CLOUD. A node that is UNKNOWN or already LOCAL takes the
                    // LAN fields but keeps its reachable value.
                    becomeReachable = (this.reachable == ENvNodeReachable.CLOUD);
                    break;
                // Control falls into the empty default, so the outcome is the same as with a
                // break.
                case BOTH_CLOUD_LOCAL:
                    assignLAN = true;
                    assignWAN = true;
                    becomeReachable = true;
                default:break;
            }

            // Copying a node onto itself is skipped. The promotion below still applies even in
            // that case.
            if(this != second) {
                if(assignLAN) {
                    assignFromLocal(second);
                }

                // LAN fields are copied before WAN fields, so when both run, the remote
                // upgradeState and ability are the ones that remain.
                if(assignWAN) {
                    assignFromRemote(second);
                }
            }
        }

        // Runs after the copies, so this overrides any reachable value that the updateUpnp branch
        // copied from the other record.
        if(becomeReachable) {
            this.reachable = ENvNodeReachable.BOTH_CLOUD_LOCAL;
        }

        return this;
    }

    /**
     * Overwrites the cloud-side fields from another record and then reloads abilities. Region, IoT
     * endpoint and region, audio, UPnP and LAN fields are not touched.
     */
    @JsonIgnore
    public void assignFromRemote(final NVLocalDeviceNode second) {
        LOG.warn("sync all fields from remote live info...");
        // This changes the source record itself: a Camera II source has its ability replaced
        // before it is copied here.
        setAbilityForCamII(second);

        LOG.debug("{}: deviceID: {} -> {}", this.serialNumber, this.deviceID,           second.deviceID);
        LOG.debug("{}: deviceName: {} -> {}", this.serialNumber, this.deviceName,       second.deviceName);
        LOG.debug("{}: ownerID: {} -> {}", this.serialNumber, this.ownerID,             second.ownerID);
        LOG.debug("{}: ownerName: {} -> {}", this.serialNumber, this.ownerName,         second.ownerName);
        LOG.debug("{}: online: {} -> {}", this.serialNumber, this.online,               second.online);
        LOG.debug("{}: serverAddr: {} -> {}", this.serialNumber, this.serverAddr,       second.serverAddr);
        // The relay key is logged only as present (Y) or absent (N), never as its value.
        LOG.debug("{}: key: {} -> {}", this.serialNumber, this.key == null ? "N" : "Y", second.key == null ? "N" : "Y");
        LOG.debug("{}: newestFirmware: {} -> {}", this.serialNumber, this.newestFirmware,   second.newestFirmware);
        LOG.debug("{}: unread: {} -> {}", this.serialNumber, this.unread,               second.unread);
        LOG.debug("{}: webEndpoint: {} -> {}", this.serialNumber, this.webEndpoint,     second.webEndpoint);
        LOG.debug("{}: timeZone: {} -> {}", this.serialNumber, this.timeZone,           second.timeZone);
        LOG.debug("{}: autoSyncTime: {} -> {}", this.serialNumber, this.autoSyncTime,   second.autoSyncTime);
        LOG.debug("{}: upgradeState: {} -> {}", this.serialNumber, this.upgradeState,   second.upgradeState);
        LOG.debug("{}: clientVersion: {} -> {}", this.serialNumber, this.clientVersion, second.clientVersion);
        LOG.debug("{}: fullRecordOn: {} -> {}", this.serialNumber, this.fullRecordOn,   second.fullRecordOn);
        LOG.debug("{}: charging: {} -> {}", this.serialNumber, this.charging,           second.charging);
        LOG.debug("{}: powerPercent: {} -> {}", this.serialNumber, this.powerPercent,   second.powerPercent);
        LOG.debug("{}: doorBellBucket: {} -> {}", this.serialNumber, this.doorBellBucket, second.doorBellBucket);
        LOG.debug("{}: motionBucket: {} -> {}", this.serialNumber, this.motionBucket, second.motionBucket);
        LOG.debug("{}: ability: {} -> {}", this.serialNumber, this.ability,             second.ability);

        this.deviceID = second.deviceID;
        this.deviceName = second.deviceName;
        this.ownerID = second.ownerID;
        this.ownerName = second.ownerName;
        this.online = second.online;
        this.serverAddr = second.serverAddr;
        this.key = second.key;
        this.newestFirmware = second.newestFirmware;
        this.unread = second.unread;
        this.webEndpoint = second.webEndpoint;
        this.timeZone = second.timeZone;
        this.autoSyncTime = second.autoSyncTime;
        this.upgradeState = second.upgradeState;
        this.clientVersion = second.clientVersion;
        this.fullRecordOn = second.fullRecordOn;
        this.charging = second.charging;
        this.powerPercent = second.powerPercent;
        this.inNewServer = true;
        this.doorBellBucket = second.doorBellBucket;
        this.motionBucket = second.motionBucket;
        this.ability = second.ability;
        // syncAbility may replace the copied ability again, based on this node's own
        // currentFirmware rather than the source's firmware.
        syncAbility();
        LOG.info("sync from remote done.");
    }

    /**
     * Copies the LAN-side fields, including serialNumber, so after the call this node identifies
     * as the source device. Reachable is not changed here; callers such as assignFromAny and
     * merge() set it.
     */
    @JsonIgnore
    public void assignFromLocal(final NVLocalDeviceNode second) {
        LOG.warn("sync all fields from device in LAN... sn: {} -> {}", this.serialNumber, second.serialNumber);
        setAbilityForCamII(second);

        LOG.debug("{}: currentFirmware: {} -> {}", this.serialNumber, this.currentFirmware,    second.currentFirmware);
        LOG.debug("{}: localKey: {} -> {}", this.serialNumber, this.localKey == null ? "N" : "Y", second.localKey == null ? "N" : "Y");
        LOG.debug("{}: address: {} -> {}", this.serialNumber, this.address,                    second.address);
        LOG.debug("{}: flip: {} -> {}", this.serialNumber, this.flip,                          second.flip);
        LOG.debug("{}: light: {} -> {}", this.serialNumber, this.light,                        second.light);
        LOG.debug("{}: sdcard: {} -> {}", this.serialNumber, this.sdcard,                      second.sdcard);
        LOG.debug("{}: wifiSSID: {} -> {}", this.serialNumber, this.wifiSSID,                  second.wifiSSID);
        LOG.debug("{}: wifiSL: {} -> {}", this.serialNumber, this.wifiSL,                      second.wifiSL);
        LOG.debug("{}: upgradeState: {} -> {}", this.serialNumber, this.upgradeState,          second.upgradeState);
        LOG.debug("{}: ability: {} -> {}", this.serialNumber, this.ability,                    second.ability);

        this.serialNumber = second.serialNumber;
        this.currentFirmware = second.currentFirmware;
        this.localKey = second.localKey;
        this.address = second.address;
        this.flip = second.flip;
        this.light = second.light;
        this.sdcard = second.sdcard;
        this.wifiSSID = second.wifiSSID;
        this.wifiSL = second.wifiSL;
        this.upgradeState = second.upgradeState;
        this.ability = second.ability;
        syncAbility();
        LOG.info("sync from local done.");

    }

    /**
     * Applies a device shadow, skipping any null sub-objects so that those fields keep their old
     * values. A null shadow changes nothing.
     */
    @JsonIgnore
    public void assignedFromIoT(final NvIoTDeviceShadowInfo deviceShadowInfo) {
        if(deviceShadowInfo == null) {
            return;
        }

        this.inNewServer = true;
        this.flip = deviceShadowInfo.isFlip();
        this.light = deviceShadowInfo.isLight();
        this.sdcard = deviceShadowInfo.isExtStorageAvailable();
        this.localKey = deviceShadowInfo.getLocalKey();
        this.currentFirmware = deviceShadowInfo.getRomVersion();

        if(deviceShadowInfo.getNetStatus() != null) {
            NvIoTDeviceNetStatus netStatus = deviceShadowInfo.getNetStatus();
            this.wifiSSID = netStatus.getWifiSsid();
            this.wifiIP = netStatus.getWifiIp();
            this.wifiPort = netStatus.getWifiPort();
            this.wifiSignal = netStatus.getWifiSignalStrength();
            this.wifiNoise = netStatus.getWifiNoiseStrength();
            this.ethIP = netStatus.getEthIp();
            this.ethPort = netStatus.getEthPort();
        }

        if(deviceShadowInfo.getPower() != null) {
            this.powerPercent = deviceShadowInfo.getPower().getPercent();
            this.charging = deviceShadowInfo.getPower().isCharging();
        }
        NvIoTDeviceSpeaker speaker = deviceShadowInfo.getSpeaker();
        if(speaker != null){
            this.speakerVolume = speaker.getVolume();
        }
        // Copied before the reachable mapping below, which uses it only when reachable is null.
        this.online = deviceShadowInfo.isConnected();

        // Mapping: null becomes CLOUD if online, else UNKNOWN. LOCAL and BOTH_CLOUD_LOCAL become
        // BOTH_CLOUD_LOCAL. Every other value becomes CLOUD, even when the shadow reports the
        // device as disconnected.
        if(this.reachable == null) {
            this.reachable = this.online ? ENvNodeReachable.CLOUD : ENvNodeReachable.UNKNOWN;
        } else {
            switch(this.reachable) {
                case LOCAL:
                case BOTH_CLOUD_LOCAL:
                    this.reachable = ENvNodeReachable.BOTH_CLOUD_LOCAL;
                    break;
                default:
                    this.reachable = ENvNodeReachable.CLOUD;
                    break;
            }
        }

        String upnpIpPort = deviceShadowInfo.getTranUPNP();
        if(! StringUtils.isNullOrEmpty(upnpIpPort)
                && !"0.0.0.0:0".equals(upnpIpPort)
                && reachable != ENvNodeReachable.BOTH_CLOUD_LOCAL) {
            this.upnpEnabled = true;
            this.address = upnpIpPort;
            this.reachable = ENvNodeReachable.BOTH_CLOUD_LOCAL;
        } else {
            LOG.info("ignore: upnp:{}", upnpIpPort);
        }

        NvIoTProtocolVersion protocolVersion = deviceShadowInfo.getProtocolVersion();
        if(protocolVersion != null) {
            this.clientVersion = protocolVersion.getClient();
        }

        // If serialization fails, the error is logged and the previous ability string is kept.
        NvIotDeviceAbility ability = deviceShadowInfo.getAbility();
        if (ability != null) {
            try {
                this.ability = ability.writeToTarget().toString();
            } catch (JSONException e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }

        // Reloads from the shadow's ability object, which may be null, and not from the string.
        // The Camera II override in syncAbility is therefore not applied on this path.
        this.abilityHelper.reload(serialNumber, ability, reachable);

        LOG.info("sync from IoT done.");
    }

    /**
     * Tells the item listener about an update. It returns without a call if no listener was set or
     * if the weakly held listener has been collected.
     */
    @JsonIgnore
    public void notifyChanged() {
        if(this.itemListener == null) {
            return;
        }
        INvLocalDeviceNodeListener itemListener = this.itemListener.get();
        if(itemListener == null) {
            return;
        }
        itemListener.onDeviceNodeUpdated(this);
    }

    /**
     * Passes the shadow straight to the preference listener if one is set. No field of this node
     * is updated here.
     */
    @JsonIgnore
    public void notifyShadowChanged(NvIoTDeviceShadowInfo deviceShadowInfo) {
        if(this.preferenceListener != null) {
            this.preferenceListener.onDeviceShadowUpdated(this, deviceShadowInfo);
        }
    }

    /**
     * Changes the node that is passed in, not this one. Both assign methods call it on their
     * source record before copying from it.
     */
    @JsonIgnore
    private void setAbilityForCamII(final NVLocalDeviceNode node) {
        if(node == null) {
            return;
        }

        if(NvCameraFirmwareUtils.isCameraII(node)) {
            node.ability = ABILITY_CAMERA_II;
        }
    }


    @JsonIgnore
    public void setReachable(final ENvNodeReachable reachable) {
        this.reachable = reachable;
    }

    @JsonIgnore
    public ENvNodeReachable getReachable() {
        return this.reachable;
    }

    @JsonIgnore
    public String getSerialNumber() {
        return this.serialNumber;
    }

    @JsonIgnore
    public String getP2PServer() {
        return this.address;
    }

    @JsonIgnore
    public String getRelayServer() {
        return this.serverAddr;
    }

    @JsonIgnore
    public String getRelayKey() {
        return this.key;
    }

    @JsonIgnore
    public String getRegion() {
        return this.region;
    }

    @JsonIgnore
    public String getIoTRegion() {
        // Falls back to the general region when no IoT region is set. An empty string counts as
        // unset.
        if(StringUtils.isNullOrEmpty(this.iotRegion)) {
            return this.region;
        }
        return iotRegion;
    }

    @JsonIgnore
    public String getWebEndpoint() {
        return this.webEndpoint;
    }

    @JsonIgnore
    public String getIotEndpoint() {
        return this.iotEndpoint;
    }

    @JsonIgnore
    public long getDeviceID() {
        return this.deviceID;
    }

    @JsonIgnore
    public String getDeviceName() {
        return this.deviceName;
    }

    @JsonIgnore
    public String getOwnerName() {
        // Null or empty names are returned as they are. Any other name is lowercased using the
        // default locale.
        if(StringUtils.isNullOrEmpty(ownerName)) {
            return ownerName;
        }
        return ownerName.toLowerCase();
    }

    @JsonIgnore
    public long getOwnerID() {
        return this.ownerID;
    }

    @JsonIgnore
    public boolean supportP2P() {
        // Reachable over the LAN; the online flag is not checked.
        return ENvNodeReachable.LOCAL == this.reachable
                || ENvNodeReachable.BOTH_CLOUD_LOCAL == this.reachable;
    }

    @JsonIgnore
    public boolean supportRelay() {
        // Relay needs both the online flag and cloud reachability. An offline BOTH_CLOUD_LOCAL
        // node still supports P2P but not relay.
        return this.online &&
                (ENvNodeReachable.CLOUD == this.reachable
                        || ENvNodeReachable.BOTH_CLOUD_LOCAL == this.reachable);
    }

    @JsonIgnore
    public boolean isOnline() {
        return this.online;
    }

    @JsonIgnore
    public void setOnline(boolean flag) {
        this.online = flag;
    }

    @JsonIgnore
    public boolean isLAN() {
        return ENvNodeReachable.LOCAL == this.reachable;
    }

    @JsonIgnore
    public void setItemListener(INvLocalDeviceNodeListener listener) {
        // Each call wraps the listener in a new weak reference; a strong reference must be kept
        // elsewhere.
        this.itemListener = new WeakReference<>(listener);
    }


    @JsonIgnore
    public void setPreferenceListener(INvLocalDevicePreferenceListener listener) {
        this.preferenceListener = listener;
    }

    /**
     * Jackson writes this getter as a read-only netStatus property, which is the only serialized
     * view of the private wifi and eth fields.
     */
    @JsonProperty
    public String getNetStatus() {
        return String.format(
            "wifi: ssid:%s, ip:%s, port:%s, signal:%d, noise:%d;\n" +
                " eth: ip:%s, port:%d",
            this.wifiSSID, this.wifiIP, this.wifiPort, this.wifiSignal, this.wifiNoise,
            this.ethIP, this.ethPort);
    }

    @JsonIgnore
    public boolean supportAudioSwitch() {
        return abilityHelper.canAudioOpen();
    }

    @JsonIgnore
    public boolean supportNonIPCVolumeControl() {
        return abilityHelper.canVolumeSet();
    }

    @JsonIgnore
    public boolean supportIPCVolumeControl() {
        return abilityHelper.canIPCSpeakerVolumeSet();
    }

    @JsonIgnore
    public boolean supportSpeakerVolumeControl(){
        // True if either the non-IPC or the IPC volume ability is present.
        return supportNonIPCVolumeControl() || supportIPCVolumeControl();
    }

    @JsonIgnore
    public boolean supportFlip() {
        return abilityHelper.canFlip();
    }

    @JsonIgnore
    public boolean supportEth() {
        return abilityHelper.supportEth();
    }

    @JsonIgnore
    public boolean supportChime() {
        return abilityHelper.canChimeDurationSet();
    }

    @JsonIgnore
    public boolean supportDoorBell() {
        return abilityHelper.isDoorBell();
    }

    @JsonIgnore
    public boolean support3D() {
        return abilityHelper.canFish();
    }

    @JsonIgnore
    public boolean supportRingRecord(){
        return abilityHelper.canRingRecord();
    }

    @JsonIgnore
    public boolean supportBattery() {
        return abilityHelper.canBattery();
    }

    @JsonIgnore
    public boolean supportSmartLink() {
        return abilityHelper.canSmartLink();
    }

    @JsonIgnore
    public boolean supportSmartGuard() {
        return abilityHelper.canSmartGuard();
    }

    @JsonIgnore
    public boolean supportManualExposure() {
        return abilityHelper.canManualExposure();
    }

    @JsonIgnore
    public boolean supportTalk(){ return abilityHelper.canTalk(); }
    /**
     * Forces the Camera II ability when this node's firmware matches, then reloads the helper from
     * the string. Any exception from reload is logged and swallowed, leaving the helper as it was.
     */
    @JsonIgnore
    public void syncAbility() {
        try {
            if(NvCameraFirmwareUtils.isCameraII(this.currentFirmware)) {
                this.ability = ABILITY_CAMERA_II;
            }
            this.abilityHelper.reload(serialNumber, this.ability, this.reachable);
        } catch (Exception e) {
            LOG.error("{}, {}, err:{}", this.serialNumber, this.ability,
                Throwables.getStackTraceAsString(e));
        }
    }

    @JsonIgnore
    public boolean supportLightPIRTimer() {
        return abilityHelper.canLightPIRTimeSet();
    }

    @JsonIgnore
    public boolean supportPTZ() {
        return abilityHelper.canPTZ();
    }

    @JsonIgnore
    public boolean supportMotionTimer() {
        // Decided by firmware detection alone, not by abilityHelper: Camera II nodes report no
        // motion timer.
        return !NvCameraFirmwareUtils.isCameraII(this);
    }

    @JsonIgnore
    public boolean supportMotionZone() {
        return abilityHelper.canMDZoneSelect();
    }

    @JsonIgnore
    public boolean supportMotionSensitivity() {
        return abilityHelper.canSensitivitySet();
    }

    @JsonIgnore
    public boolean supportLightControl() {
        return abilityHelper.canLight();
    }

    /**
     * Refreshes the key manager in the shared config on every call, but builds the service center
     * only once. Later calls return the same instance, including after release() has stopped it.
     */
    @JsonIgnore
    public NvCameraServiceCenter getCameraService() {
        NVKeyManager keyManager = NVRestFactory.getKeyManager();
        if(null != keyManager)
        {
            config.withKeyManager(keyManager);
        }

        LOG.debug("ssl:{}, service:{}, keyMgr:{}, authMgr:{}, ticketMgr:{}",
                config.supportSSL(),
                this.serviceCenter == null ? "N" : "Y",
                this.config.getKeyManager() == null ? "N" : "Y",
                this.config.getAuthManager() == null ? "N" : "Y",
                this.config.getTicketManager() == null ? "N" : "Y");
        if(this.serviceCenter != null) {
            return this.serviceCenter;
        }

        this.serviceCenter = new NvCameraServiceCenter(this.config);
        return this.serviceCenter;
    }

    @JsonIgnore
    public String getCameraServiceInfo() {
        if(this.serviceCenter == null) {
            return "camera service not init yet!";
        }
        return this.serviceCenter.getInfo();
    }

    @JsonIgnore
    public void setSSLSupported(boolean sslSupported) {
        config.withSSLSupport(sslSupported);
    }

    /**
     * Order matters: the callback is set and cloud storage is bound before live starts. For a
     * device with 7x24H playback and no controller set up, this throws IllegalStateException
     * before going live.
     */
    @JsonIgnore
    public NvCameraServiceCenter live(INvCameraServiceCallback callback) {
        NvCameraServiceCenter serviceCenter = getCameraService();
        serviceCenter.setServiceCallback(callback);
        bindServiceCloudStorageController(serviceCenter);
        serviceCenter.live();
        return serviceCenter;
    }

    /**
     * Unlike live and playback, this does not bind a cloud storage controller.
     */
    @JsonIgnore
    public NvCameraServiceCenter playDoorBell(INvCameraServiceCallback callback) {
        NvCameraServiceCenter serviceCenter = getCameraService();
        serviceCenter.setServiceCallback(callback);
        serviceCenter.playDoorBell();
        return serviceCenter;
    }

    @JsonIgnore
    public void answerDoorBell(ENvConnectionMediaType mediaType, INvCameraServiceCallback callback) {
        NvCameraServiceCenter serviceCenter = getCameraService();
        serviceCenter.setServiceCallback(callback);
        serviceCenter.answerDoorBell(mediaType);
    }

    /**
     * Leaves the current callback in place, because no callback is passed in.
     */
    @JsonIgnore
    public void hangUp(String connectionID) {
        NvCameraServiceCenter serviceCenter = getCameraService();
        serviceCenter.hangUpDoorBell(connectionID);
    }
    @JsonIgnore
    public void playback(long start, long end, INvCameraServiceCallback callback) {
        NvCameraServiceCenter serviceCenter = getCameraService();
        serviceCenter.setServiceCallback(callback);
        bindServiceCloudStorageController(serviceCenter);
        serviceCenter.replay(start, end);
    }

    /**
     * Goes through getCameraService, so calling stop before any session builds a service center
     * only to stop it.
     */
    @JsonIgnore
    public void stop() {
        NvCameraServiceCenter serviceCenter = getCameraService();
        serviceCenter.stop();
    }

    /**
     * Binds only when 7x24H playback is supported and the center has no controller yet, so
     * repeated sessions do not bind again.
     */
    @JsonIgnore
    private void bindServiceCloudStorageController(NvCameraServiceCenter serviceCenter) {
        if(support7x24HPlayback() && ! serviceCenter.hasCloudStorageController()) {
            if (cloudStorageController == null) {
                throw new IllegalStateException("You should setup a cloud storage controller before using it!");
            }
            serviceCenter.setupCloudStorageController(cloudStorageController);
        }
    }

    @JsonIgnore
    public void setupCloudStorageController(INvCloudStorageController controller) {
        cloudStorageController = controller;
    }

    @JsonIgnore
    public boolean hasCloudStorageController() {
        return cloudStorageController != null;
    }

    /**
     * Stops the center, then releases and clears the controller. A later live or playback on a
     * 7x24H device needs setupCloudStorageController again if the center holds no controller.
     */
    @JsonIgnore
    public void release() {
        if(this.serviceCenter != null) {
            this.serviceCenter.stop();
        }
        if(hasCloudStorageController()) {
            cloudStorageController.release();
            cloudStorageController = null;
        }
    }

    @JsonIgnore
    public void setAuthManager(NvCameraAuthManagerTpl authManagerTpl) {
        this.config.withAuthManager(authManagerTpl);
    }

    @JsonIgnore
    public void withTicketManager(final NvTicketManager ticketManager) {
        this.config.withTicketManager(ticketManager);
    }

    @JsonIgnore
    public NvTicketManager getTicketManager() {
        return this.config.getTicketManager();
    }

    @JsonIgnore
    public void resetTicketManager() {
        this.config.resetTicketManager();
    }

    /**
     * Fetches live info by web endpoint and device ID and copies it through assignFromRemote. Any
     * exception, including a null response, is logged and swallowed, so callers get no signal that
     * the refresh failed.
     */
    @JsonIgnore
    public void refresh() {
        try {
            NVRestClient restClient = NVRestFactory.getRestClient();
            if (restClient == null) {
                LOG.warn("ignore refresh camera info: REST client:{}!", restClient == null ? "N":"Y");
                return;
            }
            NVLocalDeviceNode newNode = restClient.getDeviceLiveInfo(getWebEndpoint(), getDeviceID()).deviceNode;
            assignFromRemote(newNode);
        } catch (Exception e) {
            LOG.error("err:{}", Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Same result as supportP2P() || supportRelay(), with null and UNKNOWN giving false. Example:
     * an offline CLOUD node gives false, while an offline LOCAL node gives true.
     */
    @JsonIgnore
    public static boolean isConnectable(final NVLocalDeviceNode node) {
        if(node == null) {
            return false;
        }
        if(node.reachable == ENvNodeReachable.LOCAL || node.reachable == ENvNodeReachable.BOTH_CLOUD_LOCAL) {
            return true;
        } else if(node.reachable == ENvNodeReachable.CLOUD) {
            return node.online;
        }
        return false;
    }

    @JsonIgnore
    public static boolean isLocal(final NVLocalDeviceNode node) {
        return ! (node == null) && ENvNodeReachable.LOCAL == node.reachable;
    }

    /**
     * Decided by the reachable values, not by the parameter names. If either side is null, the
     * other is returned. Equal values, or a wan already BOTH_CLOUD_LOCAL, return wan untouched and
     * drop lan.
     */
    @JsonIgnore
    public static NVLocalDeviceNode merge(final NVLocalDeviceNode lan, final NVLocalDeviceNode wan) {
        if(lan == null) {
            return wan;
        }
        if(wan == null) {
            return lan;
        }

        if(wan.reachable == lan.reachable) {
            return wan;
        }
        else if(wan.reachable == ENvNodeReachable.BOTH_CLOUD_LOCAL) {
            return wan;
        }
        else if(wan.reachable == ENvNodeReachable.CLOUD) {
            wan.reachable = ENvNodeReachable.BOTH_CLOUD_LOCAL;
            wan.assignFromLocal(lan);
            return wan;
        }
        else if(wan.reachable == ENvNodeReachable.LOCAL) {
            lan.reachable = ENvNodeReachable.BOTH_CLOUD_LOCAL;
            lan.assignFromLocal(wan);
            return lan;
        }
        // Reached when wan is UNKNOWN or null while lan differs; wan is returned without any
        // merge.
        return wan;
    }
}
