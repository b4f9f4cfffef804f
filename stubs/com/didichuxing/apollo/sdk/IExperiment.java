/*
 * Stand-in for the remote toggle SDK (outside code): a toggle's params, read from the local
 * settings file as lines "toggle.param=value" (see Apollo). A param that is unset, or that does not
 * parse as the type of the default given, gives that default.
 */
package com.didichuxing.apollo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

public class IExperiment {
    private final String prefix;
    private final Properties settings;

    IExperiment(String toggle, Properties settings) {
        this.prefix = toggle + ".";
        this.settings = settings;
    }

    /** The param {@code key}, as the type of {@code defaultValue}. */
    @SuppressWarnings("unchecked")
    public <T> T getParam(String key, T defaultValue) {
        String value = settings.getProperty(prefix + key);
        if (value == null || defaultValue == null) {
            return value == null ? defaultValue : (T) value;
        }
        value = value.trim();
        try {
            if (defaultValue instanceof Integer) return (T) Integer.valueOf(value);
            if (defaultValue instanceof Long) return (T) Long.valueOf(value);
            if (defaultValue instanceof Double) return (T) Double.valueOf(value);
            if (defaultValue instanceof Float) return (T) Float.valueOf(value);
            if (defaultValue instanceof Boolean) return (T) Boolean.valueOf(value);
            if (defaultValue instanceof String) return (T) value;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        return defaultValue;
    }

    /** The params as {"params": {param: value, ...}}, each value a string. */
    public JSONObject toJsonObject() {
        JSONObject params = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            for (String name : settings.stringPropertyNames()) {
                if (name.startsWith(prefix)) {
                    params.put(name.substring(prefix.length()), settings.getProperty(name).trim());
                }
            }
            json.put("params", params);
        } catch (JSONException e) {
            // Keys are non-null strings, so put does not throw here.
        }
        return json;
    }
}
