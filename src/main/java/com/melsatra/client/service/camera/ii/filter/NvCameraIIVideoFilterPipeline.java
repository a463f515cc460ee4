/*
 * Chains video filters. handleVideoData enters filter 0, and each filter gets a sink whose
 * dataSunk calls passOn with the next index. Data reaches the final sink only after the last
 * filter forwards it. Audio packets go straight to the final sink, and exceptions from any stage
 * are reported to its exceptionCaught.
 */
package com.melsatra.client.service.camera.ii.filter;

import com.melsatra.client.service.camera.ii.media.NvCameraIIFramePacket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Video packets run through the filters in the order they were added, then reach the sink. Audio
 * packets skip the filters.
 */
public class NvCameraIIVideoFilterPipeline {
    private final NvCameraIIVideoFilterSink sink;
    /**
     * Copy-on-write, so add may run while packets flow; each passOn reads the list as it stands at
     * that moment.
     */
    private final List<NvCameraIIVideoFilter> filters = new CopyOnWriteArrayList<>();

    public NvCameraIIVideoFilterPipeline(NvCameraIIVideoFilterSink sink) {
        this.sink = sink;
    }

    public NvCameraIIVideoFilterPipeline add(NvCameraIIVideoFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
        return this;
    }

    public void handleVideoData(NvCameraIIFramePacket packet) {
        passOn(0, packet);
    }

    public void doAudioFilter(NvCameraIIFramePacket packet) {
        try {
            sink.dataSunk(packet);
        } catch (Exception e) {
            sink.exceptionCaught(sink, e);
        }
    }

    /**
     * Recursive: a filter's forward call nests inside its own doFilter. A filter that forwards
     * nothing, such as the assembler waiting for more packets, simply ends the chain for that
     * input.
     */
    private void passOn(final int index, Object data) {
        try {
            if (index >= filters.size()) {
                sink.dataSunk(data);
            } else {
                filters.get(index).doFilter(data, new NvCameraIIVideoFilterSink() {
                    @Override
                    public void dataSunk(Object o) {
                        passOn(index + 1, o);
                    }

                    @Override
                    public void exceptionCaught(Object s, Throwable e) {
                        sink.exceptionCaught(s, e);
                    }
                });
            }
        } catch (Exception e) {
            // Names the failing filter, or the sink when the index is past the last filter. An
            // exception from a later stage is caught by the innermost passOn first, so it is
            // reported once.
            sink.exceptionCaught(index < filters.size() ? filters.get(index) : sink, e);
        }
    }
}
