/*
 * Converts between JSON strings and HashMaps, creating a new Jackson ObjectMapper for each call,
 * and decodes backslash-u escape sequences. On failure the stack trace is printed and the result
 * is an empty string or an empty map instead of an exception.
 */
package com.ixvivia.plugin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Tools {

    public static String MapToJsonString(HashMap<String, Object> map) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            //map to json
            return objectMapper.writeValueAsString(map);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static HashMap<String, Object> JsonStringToMap(String json) {
        ObjectMapper objectMapper = new ObjectMapper();
        HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            //JSON To map
            map = objectMapper.readValue(json, HashMap.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static HashMap<String, String> JsonStringToStringMap(String json) {
        ObjectMapper objectMapper = new ObjectMapper();
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            //JSON To map; a value that is not a string is kept as its JSON text, so 1 becomes "1"
            for (Map.Entry<String, JsonNode> entry : objectMapper.readTree(json).properties()) {
                JsonNode value = entry.getValue();
                map.put(entry.getKey(), value.isTextual() || value.isNull() ? value.textValue() : value.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static String unicodeToString(String str) {
        StringBuffer sb = new StringBuffer();
        // Splitting on the literal backslash-u puts any text before the first escape into element
        // 0, which is skipped. For example, two escapes for hex 0041 and 0042 split into an empty
        // piece, 0041 and 0042, and yield AB.
        String[] hex = str.split("\\\\u");

        for (int i = 1; i < hex.length; i++) {

            // Each piece is parsed whole as hex, so any text after the hex digits makes parseInt
            // throw.
            int data = Integer.parseInt(hex[i], 16);

            sb.append((char) data);
        }

        return sb.toString();
    }
}
