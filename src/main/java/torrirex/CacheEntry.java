package torrirex;

/** An entry that CacheCallbacks creates and obtains; callers call no member of it. */
public interface CacheEntry<T extends CacheEntry<T>> {
}
