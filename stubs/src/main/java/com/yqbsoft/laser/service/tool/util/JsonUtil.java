// Stand-in for the laser platform's JSON helper, handing on to Jackson.
package com.yqbsoft.laser.service.tool.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

public class JsonUtil {
    private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static JsonUtil buildNormalBinder() {
        return new JsonUtil();
    }

    public static JsonUtil buildNonDefaultBinder() {
        return new JsonUtil();
    }

    public <T> List<T> getJsonToList(String json, Class<T> type) {
        try {
            return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, type));
        } catch (IOException e) {
            return null;
        }
    }
}
