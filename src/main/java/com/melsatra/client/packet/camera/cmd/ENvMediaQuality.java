/*
 * Names the stream quality levels, each with a numeric level and a readable description.
 */
package com.melsatra.client.packet.camera.cmd;

public enum ENvMediaQuality {
	AUTO(0, "auto"), HD(1, "high-definition"),
                BALANCE(2, "balance"), SD(3, "smooth/standard-definition"),
                UNKNOWN(-1, "unknown");

	public final int LEVEL;
	public final String DESC;

	ENvMediaQuality(int level, String desc) {
		this.LEVEL = level;
		this.DESC = desc;
	}

	public static ENvMediaQuality parse(int ordinal) {
		// The upper bound excludes the last constant, so parse(0) to parse(3) give AUTO to SD,
		// while -1, 4 or anything larger gives UNKNOWN.
		if(ordinal < 0 || ordinal >= ENvMediaQuality.values().length - 1){
			return UNKNOWN;
		}
		else return ENvMediaQuality.values()[ordinal];
	}

	public int getLevel() {
		return LEVEL;
	}

	@Override
	public String toString() {
		return String.format("[%s: name=%s, level=%d, %s]", ENvMediaQuality.class.getSimpleName(), name(), LEVEL, DESC);
	}
}
