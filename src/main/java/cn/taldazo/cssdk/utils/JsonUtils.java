/*
 * Parses a JSON string into an instance of the given class with Jackson, ignoring unknown
 * properties and returning null on any IOException.
 */
package cn.taldazo.cssdk.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonUtils {
    public static Object parseJson(Class<?> type, String str) {
        Object result;
        final ObjectMapper mapper = new ObjectMapper();
        // JSON fields the class lacks are skipped instead of failing the parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            mapper.readValue(str, type);
            result = mapper.readValue(str, type);
        } catch (IOException e) {
            result = null;
        }
        return result;
    }
}
