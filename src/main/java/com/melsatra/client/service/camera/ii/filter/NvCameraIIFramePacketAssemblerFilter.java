/*
 * Reassembles video frames from their packets inside the filter pipeline. Each video packet goes
 * into a slot array sized by its packet count, and once every slot is filled the packets are
 * handed on as one NvCameraIIVideoFrame. Anything that is not a video packet passes straight
 * through. The frame index, slot array and fill count persist between calls, and the synchronized
 * doFilter keeps them consistent.
 */
package com.melsatra.client.service.camera.ii.filter;

import com.melsatra.client.service.camera.ii.media.NvCameraIIFramePacket;
import com.melsatra.client.service.camera.ii.media.NvCameraIIVideoFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collects the packets of one video frame and passes the frame on once every packet has arrived.
 * A frame still incomplete when packets of another frame arrive is dropped.
 */
public class NvCameraIIFramePacketAssemblerFilter implements NvCameraIIVideoFilter {
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraIIFramePacketAssemblerFilter.class.getSimpleName());

    /**
     * -1 means no frame has started yet; it is only compared while packets is non-null.
     */
    private long frameIndex = -1;
    private NvCameraIIFramePacket[] packets;
    private int received;

    @Override
    public synchronized void doFilter(Object data, NvCameraIIVideoFilterSink next) throws Exception {
        if (!(data instanceof NvCameraIIFramePacket) || !((NvCameraIIFramePacket) data).isVideo()) {
            next.dataSunk(data);
            return;
        }
        final NvCameraIIFramePacket packet = (NvCameraIIFramePacket) data;
        // A new slot array starts when there is none, when the packet has another frame index, or
        // when its packet count differs. For example, if frame 7 has 2 of 3 packets and a packet
        // of frame 8 arrives, frame 7 is logged and discarded.
        if (packets == null || packet.getFrameIndex() != frameIndex || packets.length != packet.getPacketCount()) {
            if (packets != null && received < packets.length) {
                LOG.debug("drop incomplete frame: {}, {}/{}", frameIndex, received, packets.length);
            }
            frameIndex = packet.getFrameIndex();
            packets = new NvCameraIIFramePacket[packet.getPacketCount()];
            received = 0;
        }
        final int ix = packet.getPacketIndex();
        // The 16-bit header index can exceed the count. Such a packet is dropped without touching
        // the current frame's state.
        if (ix < 0 || ix >= packets.length) {
            LOG.warn("invalid packet index: {}/{}", ix, packets.length);
            return;
        }
        // A repeated packet is ignored, so received counts distinct filled slots. Otherwise a
        // duplicate could reach packets.length while a slot is still null.
        if (packets[ix] == null) {
            packets[ix] = packet;
            received++;
        }
        if (received == packets.length) {
            // The list is copied and the state reset before next.dataSunk. A later packet with the
            // same frame index then starts a fresh frame, and the emitted list is unaffected.
            final List<NvCameraIIFramePacket> list = new ArrayList<>(Arrays.asList(packets));
            packets = null;
            received = 0;
            next.dataSunk(new NvCameraIIVideoFrame(list));
        }
    }
}
