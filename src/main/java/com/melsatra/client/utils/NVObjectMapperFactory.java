package com.melsatra.client.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;

/**
 * One shared Jackson mapper for REST bodies and cached pojos. Unknown properties are ignored.
 */
public class NVObjectMapperFactory {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private NVObjectMapperFactory() {}

    public static ObjectMapper getObjectMapper() {
        return MAPPER;
    }

    /**
     * Reads a generic container, e.g. readValue(json, ArrayList.class, Node.class) for a list of Node.
     */
    public static <T> T readValue(String content, Class<?> parametrized, Class<?>... parameterClasses) throws IOException {
        JavaType type = MAPPER.getTypeFactory().constructParametricType(parametrized, parameterClasses);
        return MAPPER.readValue(content, type);
    }
}
