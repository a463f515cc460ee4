/*
 * A runtime-visible annotation that tags a message class or method with its direction, action and
 * protocol version.
 */
package com.melsatra.client.packet.iot.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface INvIoTBinder {
    ENvIoTPacketDirection direction();
    ENvIoTAction action();
    // Version is the only optional member. If it is left out, V1 is used.
    ENvIoTVersion version() default ENvIoTVersion.V1;
}
