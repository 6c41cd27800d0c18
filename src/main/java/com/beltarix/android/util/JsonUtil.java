/*
 * Deserialises a JSON string into an instance of the given class with Jackson, ignoring properties
 * the class does not declare instead of failing. Malformed input reaches the caller as
 * IOException.
 */
package com.beltarix.android.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonUtil {

    public static Object parseJson(Class<?> clazz, String jsonString) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.readValue(jsonString, clazz);
        return mapper.readValue(jsonString, clazz);
    }
}
