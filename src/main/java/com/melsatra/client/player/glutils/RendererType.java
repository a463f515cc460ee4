package com.melsatra.client.player.glutils;

/**
 * How the video picture is projected: flat (SIMPLE) or, for fish-eye cameras, stretched, split
 * or unrolled around a cylinder. supportCruise tells whether the view can rotate by itself.
 */
public enum RendererType {
    SIMPLE(false),
    STRETCH(true),
    SPLIT(true),
    CYLINDER(true);

    public final boolean supportCruise;

    RendererType(boolean supportCruise) {
        this.supportCruise = supportCruise;
    }
}
