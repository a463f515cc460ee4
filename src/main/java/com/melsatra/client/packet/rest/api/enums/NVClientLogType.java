/*
 * Plain enum naming two kinds of client log, daily and crash.
 */
package com.melsatra.client.packet.rest.api.enums;

public enum NVClientLogType {
    DAILY, CRASH;
}
