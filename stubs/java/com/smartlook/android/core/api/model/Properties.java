package com.smartlook.android.core.api.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the session-recording SDK (not served by the registry): string properties of a
 * user or an event.
 */
public class Properties {
    private final Map<String, String> values = new LinkedHashMap<>();

    public Properties putString(String name, String value) {
        values.put(name, value);
        return this;
    }
}
