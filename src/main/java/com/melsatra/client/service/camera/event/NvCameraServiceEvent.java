/*
 * Holds one camera service event: its event type plus the connection, task and media types, which
 * the constructor copies from the config when one is given. The with* methods each overwrite one
 * field and return this for chaining, and toString prints all four fields.
 */
package com.melsatra.client.service.camera.event;

import com.melsatra.client.service.camera.ENvCameraServiceEventType;
import com.melsatra.client.service.camera.NvCameraServiceConfig;
import com.melsatra.client.service.camera.enums.ENvCameraConnectionType;
import com.melsatra.client.service.camera.enums.ENvCameraTaskType;
import com.melsatra.client.service.camera.enums.ENvConnectionMediaType;

public class NvCameraServiceEvent {
    private ENvCameraServiceEventType type;
    private ENvCameraConnectionType connectionType;
    private ENvCameraTaskType taskType;
    private ENvConnectionMediaType mediaType;

    /**
     * With a null config the connection, task and media types stay null until a with* method sets
     * them.
     */
    public NvCameraServiceEvent(final NvCameraServiceConfig config, ENvCameraServiceEventType type) {
        this.type = type;
        if (config != null) {
            this.connectionType = config.getConnectionType();
            this.taskType = config.getTaskType();
            this.mediaType = config.getMediaType();
        }
    }

    public NvCameraServiceEvent withConnectionType(ENvCameraConnectionType type) {
        this.connectionType = type;
        return this;
    }

    public NvCameraServiceEvent withTaskType(ENvCameraTaskType type) {
        this.taskType = type;
        return this;
    }

    public NvCameraServiceEvent withMediaType(ENvConnectionMediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public ENvCameraServiceEventType getType() {
        return type;
    }

    public ENvCameraConnectionType getConnectionType() {
        return connectionType;
    }

    public ENvCameraTaskType getTaskType() {
        return taskType;
    }

    public ENvConnectionMediaType getMediaType() {
        return mediaType;
    }

    @Override
    public String toString() {
        // Prints four lines in the order conn, task, media, event; each of the first three ends
        // with a comma, and null fields print as "null".
        StringBuilder sb = new StringBuilder();
        sb .append("conn:").append(connectionType).append(",\n").append("task:").append(taskType).append(",\n")
                .append("media:").append(mediaType).append(",\n").append("event:").append(type).append("\n");
        return sb.toString();
    }
}
