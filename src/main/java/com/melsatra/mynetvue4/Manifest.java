/*
 * Holds two permission name strings as constants, so code can refer to them by name.
 */
package com.melsatra.mynetvue4;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.iseebell.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.iseebell.permission.JPUSH_MESSAGE";
    }
}
