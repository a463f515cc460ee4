/*
 * Holds an open-door schedule with a code, name, start and end times, and a status. Jackson can
 * map it, or it can be assembled through the nested Builder.
 */
package com.melsatra.client.packet.rest.local.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVLocalOpenDoorSchedule {
    @JsonProperty("code")
    public String code;
    @JsonProperty("name")
    public String name;
    @JsonProperty("startTime")
    public long startTime;
    @JsonProperty("endTime")
    public long endTime;
    @JsonProperty("status")
    public int status;

    public NVLocalOpenDoorSchedule() {
    }

    @Override
    public String toString() {
        // Quotes code and name, so a null shows as 'null' and can be told apart from an empty
        // string, which shows as ''.
        return "NVLocalOpenDoorSchedule{code='" + code + "', name='" + name + "', startTime=" + startTime + ", endTime=" + endTime + ", status=" + status + "}";
    }

    /**
     * Fills one schedule step by step. Each with* method returns the builder so calls can be
     * chained.
     */
    public static final class Builder {
        /**
         * Every with* call writes into this one instance, and build returns it without copying.
         * Calling build twice gives the same object, and with* calls made after build change a
         * schedule already handed out.
         */
        private final NVLocalOpenDoorSchedule schedule = new NVLocalOpenDoorSchedule();

        /**
         * The constructor is private, so newBuilder is the only way to get a builder.
         */
        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withCode(String code) {
            schedule.code = code;
            return this;
        }

        public Builder withName(String name) {
            schedule.name = name;
            return this;
        }

        public Builder withStartTime(long startTime) {
            schedule.startTime = startTime;
            return this;
        }

        public Builder withEndTime(long endTime) {
            schedule.endTime = endTime;
            return this;
        }

        public Builder withStatus(int status) {
            schedule.status = status;
            return this;
        }

        public NVLocalOpenDoorSchedule build() {
            return schedule;
        }
    }
}
