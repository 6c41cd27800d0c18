package cn.taldazo.cssdk.utils;

import cn.taldazo.cssdk.jackson.databind.DeserializationFeature;
import cn.taldazo.cssdk.jackson.databind.ObjectMapper;

public class JsonUtils {
    /**
     * Unknown JSON properties are ignored instead of failing. A new mapper is built on every call.
     */
    public static Object parseJson(Class<?> c, String str) {
        Object result;
        final ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.readValue(str, c);
        result = mapper.readValue(str, c);
        return result;
    }
}
