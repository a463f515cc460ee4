/*
 * Lists the three lullaby songs with integer codes 0 to 2. An unmatched code falls back to SONG1
 * rather than null.
 */
package com.melsatra.client.packet.camera.cmd.params.plugin;

public enum ENvCameraPluginLullabyName {
    SONG1(0),
    SONG2(1),
    SONG3(2);

    ENvCameraPluginLullabyName(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    private final int code;

    /**
     * Finds the constant by a linear scan over its codes, so 7 or -1 both return SONG1.
     */
    public static ENvCameraPluginLullabyName parse(int code){
        for (ENvCameraPluginLullabyName status : ENvCameraPluginLullabyName.values()){
            if (code == status.code) {
                return status;
            }
        }
        return SONG1;
    }
}
