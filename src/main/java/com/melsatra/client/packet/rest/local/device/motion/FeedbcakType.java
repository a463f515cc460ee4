/*
 * Enum giving each feedback kind a fixed integer code, read through getCode: UNKNOWN is 0 and
 * MOTIONCALL is 1.
 */
package com.melsatra.client.packet.rest.local.device.motion;

public enum FeedbcakType {
	UNKNOWN(0),
	MOTIONCALL(1);
	
	private final int code;
	private FeedbcakType(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return this.code;
	}
}
