package com.melsatra.client.service.camera.ii.filter;

/**
 * Receives what comes out of a filter: frame packets or assembled video frames.
 */
public interface NvCameraIIVideoFilterSink {
    void dataSunk(Object o) throws Exception;

    void exceptionCaught(Object sink, Throwable e);
}
