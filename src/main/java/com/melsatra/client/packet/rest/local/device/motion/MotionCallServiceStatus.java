/*
 * Maps the motion call service's integer status codes 1 through 5 to enum constants and answers
 * yes-or-no questions about a raw code. The static checks compare the int against a constant's
 * value, so callers can test a code taken straight from a payload without converting it first.
 */
package com.melsatra.client.packet.rest.local.device.motion;

public enum MotionCallServiceStatus {
	INIT(1), 
	IN_TRIAL(2),
	TRIAL_EXPIRED(3),
	PURCHASED(4),
	PURCHASE_EXPIRED(5);
	
	private final int value;
	private MotionCallServiceStatus(int value) {
		this.value = value;
	}
	
	public static boolean canTrial(int status) {
		if(status == INIT.value) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isInTrial(int status) {
		if(status == IN_TRIAL.value) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Both expired states, trial and purchase, count as needing purchase; INIT, IN_TRIAL and
	 * PURCHASED do not.
	 */
	public static boolean needPurchase(int status) {
		if(status == TRIAL_EXPIRED.value || status == PURCHASE_EXPIRED.value) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Same test as canTrial: true only for code 1.
	 */
	public static boolean trialInit(int status) {
	    if(status == INIT.value) {
	        return true;
	    } else {
	        return false;
	    }
	}

	public static boolean trialExpired(int status) {
		if(status == TRIAL_EXPIRED.value) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * This int overload sits beside the enum's built-in valueOf(String); codes outside 1 to 5,
	 * such as 0 or 9, fall to PURCHASE_EXPIRED rather than failing.
	 */
	public static MotionCallServiceStatus valueOf(int value) {
		switch (value) {
		case 1:
			return INIT;
		case 2:
			return IN_TRIAL;
		case 3:
			return TRIAL_EXPIRED;
		case 4:
			return PURCHASED;
		case 5:
			return PURCHASE_EXPIRED;
		default:
			return PURCHASE_EXPIRED;
		}

	}
}
