/*
 * Mutable record of a name, a timestamp and a parameter map that the entry owns. The constructor
 * copies the given map, and a null map becomes an empty one.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * A named entry with a timestamp and optional parameters. clone copies the parameter map, so a
 * clone can be changed without touching the original.
 */
public class CacheEntry {
    public String name;
    public long timestamp;
    public Map<String, Object> params;

    public CacheEntry(String name, long timestamp, Map<String, Object> params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    @Override
    public CacheEntry clone() {
        // The copy is shallow: the new map holds the same value objects as this one.
        return new CacheEntry(name, timestamp, params);
    }
}
