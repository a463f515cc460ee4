/*
 * Holds the settings and collaborators for one camera service session. They are filled in through
 * chained with-methods and read back through getters. The device node answers most capability,
 * reachability and address queries, and the ticket manager carries the relay call type. Besides
 * these builder fields, a running flag and a reconnect flag are changed through plain setters.
 * Most node-backed getters fall back to a default when no node is set, but the two server-address
 * getters do not.
 */
package com.melsatra.client.service.camera;

import com.melsatra.client.packet.camera.auth.NvTicketManager;
import com.melsatra.client.packet.camera.cmd.params.channel.ENvMediaChannelMediaType;
import com.melsatra.client.packet.camera.cmd.params.plugin.ENvCameraPluginType;
import com.melsatra.client.packet.camera.utils.NvCameraFirmwareUtils;
import com.melsatra.client.packet.common.NvAddressPair;
import com.melsatra.client.packet.relay.ENvRelayCallType;
import com.melsatra.client.packet.rest.local.device.ENvNodeReachable;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.service.camera.auth.NvCameraAuthManagerTpl;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;
import com.melsatra.client.service.rest.NVKeyManager;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvCameraServiceConfig {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraServiceConfig.class.getSimpleName());

    private NvCameraAuthManagerTpl authManager;
    private NVKeyManager keyManager;
    private NvTicketManager ticketManager;
    private NVLocalDeviceNode node;
    private INvCameraServiceCallback serviceCallback;
    private boolean supportSSL;
    private ENvCameraConnectionType connectionType;
    private ENvCameraTaskType taskType;
    private ENvConnectionMediaType mediaType;
    private long startTime ;
    private long endTime ;
    private Set<ENvCameraPluginType> configPlugins;
    private Map<ENvMediaChannelMediaType, Integer> typeAndLevel;

    /**
     * Held in an AtomicBoolean so isRunning and setRunning can be used from different threads
     * without locking; canReconnect, by contrast, is a plain boolean.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    private boolean canReconnect = false;

    public NvCameraServiceConfig(){
    }

    public NvCameraServiceConfig withAuthManager(NvCameraAuthManagerTpl authManager){
        this.authManager = authManager;
        return this;
    }

    public NvCameraServiceConfig withKeyManager(NVKeyManager keyManager){
        this.keyManager = keyManager;
        return this;
    }

    public NvCameraServiceConfig withTicketManager(NvTicketManager ticketManager){
        this.ticketManager = ticketManager;
        return this;
    }

    public NvCameraServiceConfig withNode(NVLocalDeviceNode node){
        this.node = node;
        return this;
    }

    public NvCameraServiceConfig withServiceCallback(INvCameraServiceCallback callback){
        this.serviceCallback = callback;
        return this;
    }

    public NvCameraServiceConfig withSSLSupport(boolean supportSSL){
        this.supportSSL = supportSSL;
        return this;
    }

    public NvCameraServiceConfig withConnectionType(ENvCameraConnectionType type){
        this.connectionType = type;
        return this;
    }

    public ENvCameraConnectionType getConnectionType(){
        return this.connectionType;
    }

    public NvCameraServiceConfig withTaskType(ENvCameraTaskType taskType){
        this.taskType = taskType;
        return this;
    }

    public ENvCameraTaskType getTaskType(){
        return this.taskType;
    }

    public NvCameraServiceConfig withMediaType(ENvConnectionMediaType type){
        this.mediaType = type;
        return this;
    }

    public ENvConnectionMediaType getMediaType(){
        return this.mediaType;
    }

    /**
     * The call type is stored in the ticket manager, not in this object, so withTicketManager must
     * be called first because the manager is dereferenced without a null check.
     */
    public NvCameraServiceConfig withCallType(ENvRelayCallType type){
        this.ticketManager.replaceCallType(type);
        return this;
    }

    /**
     * Falls back to UNKNOWN when no ticket manager is set, so callers can read it before the
     * builder is complete.
     */
    public ENvRelayCallType getCallType(){
        return this.ticketManager == null 
                ? ENvRelayCallType.UNKNOWN 
                : this.ticketManager.getCallType();
    }
    
    /**
     * Both bounds go through the ordinary setters, so a later withStartTime or withEndTime call
     * overrides either one.
     */
    public NvCameraServiceConfig withLivePlayTime(){
        long start = System.currentTimeMillis();
        // live play window spans one year (365 days) from now
        long end = start + 31536000000L;
        return this.withStartTime(start)
                .withEndTime(end);
    }
    
    public NvCameraServiceConfig withStartTime(long time){
        this.startTime = time;
        return this;
    }
    
    public NvCameraServiceConfig withEndTime(long time){
        this.endTime = time;
        return this;
    }
    
    public NvCameraServiceConfig withConfigPlugins(Set<ENvCameraPluginType> configPlugins){
        this.configPlugins = configPlugins;
        return this;
    }

    /**
     * Returns void, unlike the other with-methods, so it cannot sit inside a builder chain.
     */
    public void withTypeAndLevel(Map<ENvMediaChannelMediaType, Integer> typeAndLevel){
        this.typeAndLevel = typeAndLevel;
    }

    public Map<ENvMediaChannelMediaType, Integer> getTypeAndLevel(){
        return typeAndLevel;
    }

    public boolean isRunning(){
        return isRunning.get();
    }

    public NvCameraAuthManagerTpl getAuthManager() {
        return this.authManager;
    }

    @Deprecated
    public NVKeyManager getKeyManager(){
        return keyManager;
    }

    /**
     * There are three outcomes: null without a key manager, the logged-in user's name, or the
     * fixed name "localUser" when the key manager reports no logged-in user.
     */
    public String getUserName() {
        return keyManager == null
                ? null
                : keyManager.hasUserLoggedIn()
                ? keyManager.getUserName()
                : "localUser";
    }

    public NvTicketManager getTicketManager() {
        return this.ticketManager;
    }

    /**
     * Clears the state of the existing ticket manager and keeps the same instance; does nothing
     * when none is set.
     */
    public void resetTicketManager(){
        if (this.ticketManager != null){
            this.ticketManager.reset();
        }
    }

    public NVLocalDeviceNode getNode() {
        return this.node;
    }

    public INvCameraServiceCallback getServiceCallback() {
        return this.serviceCallback;
    }

    public long getStartTime(){
        return this.startTime;
    }
    
    public long getEndTime(){
        return this.endTime;
    }
    
    public boolean supportSSL() {
        return this.supportSSL;
    }

    /**
     * Reports UNKNOWN when no node is attached instead of failing.
     */
    public ENvNodeReachable getReachable() {
        return this.node == null
                ? ENvNodeReachable.UNKNOWN
                : this.node.getReachable();
    }

    public String getSerialNumber() {
        return this.node == null
                ? null
                : this.node.getSerialNumber();
    }
    
    /**
     * Unlike the other node getters, these two dereference the node directly, so a node must be
     * set before either is called.
     */
    public NvAddressPair getP2PServer() {
        return NvAddressPair.getInstance(this.node.getP2PServer());
    }
    
    public NvAddressPair getRelayServer() {
        return NvAddressPair.getInstance(this.node.getRelayServer());
    }
    
    /**
     * Each capability check reports false when no node is set, so an unconfigured instance looks
     * offline and unsupported.
     */
    public boolean isOnline(){
        return this.node != null && this.node.isOnline();
    }
    
    public boolean supportP2P(){
        return this.node != null && this.node.supportP2P();
    }
    
    public boolean supportRelay(){
        return this.node != null && this.node.supportRelay();
    }
    
    public Set<ENvCameraPluginType> getConfigPlugins(){
        return this.configPlugins;
    }

    public void setRunning(boolean running) {
        this.isRunning.set(running);
    }

    public void setCanReconnect(boolean canReconnect) {
        this.canReconnect = canReconnect;
    }

    public boolean canReconnect(){
        return this.canReconnect;
    }

    /**
     * The firmware decision is delegated to NvCameraFirmwareUtils; without a node the answer is
     * false.
     */
    public boolean isCameraII(){
        if(node == null){
            return false;
        }
        return NvCameraFirmwareUtils.isCameraII(node);
    }

    public boolean supportDoorBell(){
        if(node == null){
            return false;
        }
        return node.supportDoorBell();
    }

    /**
     * True only when the node supports audio switching but lacks speaker volume control; false
     * without a node.
     */
    public boolean factoryResetVolume(){
        if(node == null){
            return false;
        }
        return node.supportAudioSwitch() && !node.supportSpeakerVolumeControl();
    }

    /**
     * True when the node lacks flip support; false without a node.
     */
    public boolean factoryResetFlip(){
        if(node == null){
            return false;
        }
        return !node.supportFlip();
    }

    /**
     * False without a ticket manager; otherwise the static validity check on the manager decides.
     */
    public boolean hasAnyTicket() {
        if (ticketManager == null){
            return false;
        }

        return NvTicketManager.isValid(ticketManager);
    }

    /**
     * Only a missing auth manager stops the refresh; the node is passed on even when null, and the
     * log line reports which of the two is present.
     */
    public void refreshCameraInfo() {
        if(authManager == null){
            LOG.error("ignore... authMgr:{}, device:{}", authManager == null ? "N" : "Y", node == null ? "N" : "Y");
            return;
        }
        authManager.refreshCameraInfo(node);
    }
}
