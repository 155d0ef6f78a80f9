/*
 * Builds a String-to-Object HashMap through chained calls, with variants that leave out empty
 * strings or zero numbers so optional parameters can be omitted. Every call writes into one shared
 * map and returns the builder, and get hands back that same map.
 */
package com.obrinia.base.part;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * desc : hashMap
 */
public class MapParamsBuilder {
    Map<String,Object> params = new HashMap<>();

    public MapParamsBuilder putStringForce(String key, String value) {
        params.put(key,value);
        return this;
    }

    /**
     * Skips both null and the empty string, because TextUtils.isEmpty is true for either.
     */
    public MapParamsBuilder putStringNoEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value))
            params.put(key,value);
        return this;
    }

    /**
     * The value is boxed as a Long, so a reader of the map sees Long here but Integer from
     * putIntegerNonNegative.
     */
    public MapParamsBuilder putIntegerNoZero(String key, long value) {
        if (value != 0)
            params.put(key,value);
        return this;
    }

    /**
     * Only zero is skipped; a negative value such as -1 is still stored.
     */
    public MapParamsBuilder putIntegerNonNegative(String key, int value) {
        if (value != 0)
            params.put(key,value);
        return this;
    }

    public MapParamsBuilder put(String key, Object value) {
        params.put(key,value);
        return this;
    }

    public Map<String, Object> get() {
        return params;
    }
}
