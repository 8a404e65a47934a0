package torrirex;

/**
 * Callbacks that create and obtain the entries of a cache with a maximum size.
 *
 * @param <T> the cached entry type
 */
public interface CacheCallbacks<T extends CacheEntry<T>> {
    public T onCreateCache();

    public T obtain(String key);

    public T onObtainCacheAfter(CacheEntry<T> cacheEntry);

    /**
     * Upper bound on how many entries the cache may hold.
     */
    public int onSetupMaxCacheCount();
}
