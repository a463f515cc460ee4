/*
 * Lists the JSON field names that annotated message properties are read from and written to. Each
 * constant carries the exact key text, and getName returns it for building or reading a message.
 * Keys are matched as written: most are camelCase, some are all upper case, and a few contain
 * underscores.
 */
package com.melsatra.client.packet.iot.annotation;

public enum ENvIoTKeys {
    ABILITY("ability"),
    ACTION("action"),
    ADDRESS("address"),
    CALL_TYPE("callType"),
    CHIME("chime"),
    CLIENT("client"),
    CONNECTED("connected"),
    CONNECTED_TIME("connectedTime"),
    CLIENT_ID("clientId"),
    CN("CN"),
    CN2("CN2"),
    CRYPT_TYPE("cryptType"),
    CURRENT("current"),
    DESIRED("desired"),
    EVENT("event"),
    EXPOSURE("exposure"),
    EXT_STORAGE_AVAILABLE("extStorageAvailable"),
    NET_STATUS("netStatus"),
    WIFI_SSID("wifiSsid"),
    WIFI_SIGNAL_STRENGTH("wifiSignalStrength"),
    WIFI_NOISE_STRENGTH("wifiNoiseStrength"),
    WIFI_IP("wifiIp"),
    WIFI_PORT("wifiPort"),
    ETH_IP("ethIp"),
    ETH_PORT("ethPort"),
    FULL_RECORD_ON("fullRecordOn"),
    GAIN("gain"),
    POWER("power"),
    PERCENT("percent"),
    CHARGING("charging"),
    FLIP("flip"),
    /**
     * Used by NvIoTControl for its unlock and light units, which are declared without an explicit
     * group.
     */
    GROUP_OBJECT("group_object"),
    HIDDEN("hidden"),
    LIGHT("light"),
    LIGHT_TIMER("lightTimer"),
    /**
     * ENvIoTGroup.UNDEFINED takes its group name from this key.
     */
    LOCAL_KEY("localKey"),
    LOCK("lock"),
    MANUAL("manual"),
    MESSAGE("message"),
    MESSAGE_ID("messageId"),
    METADATA("metadata"),
    MOTION("motion"),
    ON("on"),
    PARAM("param"),
    /**
     * Both ENvIoTGroup.PAYLOAD and PAYLOAD_ARRAY resolve their group name to this key.
     */
    PAYLOAD("payload"),
    PIR("pir"),
    PORT("port"),
    PREVIOUS("previous"),
    PROTOCOL_VERSION("protocolVersion"),
    PTZ("ptz"),
    PWD("pwd"),
    REPLY_TO("replyTo"),
    REPORTED("reported"),
    RET("ret"),
    ROM_VERSION("romVersion"),
    SERIAL_NUMBER("serialNumber"),
    SENSITIVITY("sensitivity"),
    SERVER("server"),
    SHORTCUT_TIME("shortcutTime"),
    SIGNAL_LEVEL("signalLevel"),
    SMART_GUARD("smartGuard"),
    SPEAKER_VOLUME("speakerVolume"),
    SSID("ssid"),
    SSL_PORT("sslPort"),
    STATE("state"),
    SUMMER_TIME_SWITCH("summerTimeSwitch"),
    TICKET("ticket"),
    TIME("time"),
    TIMESTAMP("timestamp"),
    TIMEZONE("timezone"),
    TRAN_UPNP("tranUPNP"),
    TYPE("type"),
    /**
     * This key is a plain name string and has no link to ENvIoTGroup.UNDEFINED, whose key is
     * LOCAL_KEY.
     */
    UNDEFINED("undefined"),
    UNLOCK("unlock"),
    USER_NAME("username"),
    VERSION("version"),
    VI("VI"),
    VOICE_CHARACTER("voiceCharacter"),
    WIFI("wifi"),
    /**
     * Has the same text as the code of ENvIoTAction.WIFI_LIST, but the two enums are separate
     * types and are not converted into each other here.
     */
    WIFI_LIST("wifilist"),
    X("x"),
    Y("y"),
    ZONE("zone");
    /**
     * The exact JSON key text. Changing it changes what goes on the wire, not just a label.
     */
    private final String name;

    ENvIoTKeys(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
