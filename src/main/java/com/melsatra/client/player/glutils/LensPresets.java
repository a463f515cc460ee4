package com.melsatra.client.player.glutils;

import com.melsatra.client.packet.camera.cmd.params.channel.NvCameraChannelParamVideo;

/**
 * Lens geometry of fish-eye cameras: principal point (ppx, ppy) and lens circle size (dx, dy),
 * all relative to the picture size.
 */
public class LensPresets {
    public static final float DEFAULT_PPX = 0.5f;
    public static final float DEFAULT_PPY = 0.5f;
    public static final float DEFAULT_DX = 1.0f;
    public static final float DEFAULT_DY = 1.0f;

    private LensPresets() {}

    public static class LensPreset {
        public final float ppx;
        public final float ppy;
        public final float dx;
        public final float dy;

        public LensPreset(float ppx, float ppy, float dx, float dy) {
            this.ppx = ppx;
            this.ppy = ppy;
            this.dx = dx;
            this.dy = dy;
        }

        @Override
        public String toString() {
            return "LensPreset{ppx=" + ppx + ", ppy=" + ppy + ", dx=" + dx + ", dy=" + dy + "}";
        }
    }

    /** Only the default lens is known; any id gives it. */
    public static LensPreset getLensById(String id) {
        return new LensPreset(DEFAULT_PPX, DEFAULT_PPY, DEFAULT_DX, DEFAULT_DY);
    }

    /** Lens values the camera left at 0 get the defaults. */
    public static void fixVideoParamByDefault(NvCameraChannelParamVideo param) {
        if (param == null) return;
        if (param.ppx <= 0) param.ppx = DEFAULT_PPX;
        if (param.ppy <= 0) param.ppy = DEFAULT_PPY;
        if (param.dx <= 0) param.dx = DEFAULT_DX;
        if (param.dy <= 0) param.dy = DEFAULT_DY;
    }

    /** Lens values the camera left at 0 are taken from the stored ones, then from the defaults. */
    public static void fixVideoParam(NvCameraChannelParamVideo stored, NvCameraChannelParamVideo param) {
        if (param == null) return;
        if (stored != null) {
            if (param.ppx <= 0) param.ppx = stored.ppx;
            if (param.ppy <= 0) param.ppy = stored.ppy;
            if (param.dx <= 0) param.dx = stored.dx;
            if (param.dy <= 0) param.dy = stored.dy;
        }
        fixVideoParamByDefault(param);
    }
}
