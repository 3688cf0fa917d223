package org.example.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The key=value pairs read from a settings file, handed to its editor window.
 */
public class ConfigValues {
    private final Map<String, String> valores = new HashMap<>();

    public void setValue(String key, String value) {
        valores.put(key, value);
    }

    public String getValue(String key) {
        return valores.get(key);
    }
}
