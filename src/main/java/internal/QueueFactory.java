package internal;

import java.util.LinkedHashMap;

/** A map that keeps insertion order; with allowNullValues false it refuses null values. */
public final class QueueFactory extends LinkedHashMap<Object, Object> {
    private final boolean allowNullValues;

    public QueueFactory(boolean allowNullValues) {
        this.allowNullValues = allowNullValues;
    }

    @Override
    public Object put(Object key, Object value) {
        if (value == null && !allowNullValues) {
            throw new NullPointerException("value == null");
        }
        return super.put(key, value);
    }
}
