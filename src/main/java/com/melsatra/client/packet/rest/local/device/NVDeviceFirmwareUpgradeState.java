package com.melsatra.client.packet.rest.local.device;

/**
 * Firmware upgrade state as the device list reports it in upgradeState.
 */
public enum NVDeviceFirmwareUpgradeState {
    UNKNOWN(-1),
    NO_UPDATE(0),
    UPGRADABLE(1),
    UPGRADING(2),
    UPGRADE_FAILED(3);

    private final int code;

    NVDeviceFirmwareUpgradeState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
