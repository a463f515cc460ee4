package com.melsatra.client.service.camera.ii.filter;

/**
 * One stage of the video pipeline; passes its output on to next.
 */
public interface NvCameraIIVideoFilter {
    void doFilter(Object data, NvCameraIIVideoFilterSink next) throws Exception;
}
