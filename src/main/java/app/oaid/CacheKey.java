/*
 * Holds one named cache entry with an expiry time and a cached string value.
 */
package app.oaid;

public final class CacheKey {

    public final String name;
    public long expireTime;
    public String cachedValue;

    /**
     * Only the name is set here; expireTime starts at 0 and cachedValue at null until assigned.
     */
    public CacheKey(String key) {
        name = key;
    }
}
