package com.melsatra.client.packet.iot.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a field to an IoT JSON key, optionally inside a group object.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface INvIoTProperty {
    ENvIoTGroup group() default ENvIoTGroup.UNDEFINED;
    ENvIoTKeys name();
    ENvIoTOperation opt() default ENvIoTOperation.READ_WRITE;
}
