/*
 * Caches file contents in memory as an LRU cache whose fullness is measured in bytes held.
 */
package torrirex;

import cn.hutool.cache.file.AbstractFileCache;
import cn.hutool.cache.Cache;
import cn.hutool.cache.impl.LRUCache;

import java.io.File;

public class LruFileCache extends AbstractFileCache {
    public LruFileCache(int capacity) {
        // The one-argument form passes capacity/2 as the second value and 0 as the third, e.g. 100
        // gives (100, 50, 0).
        this(capacity, capacity / 2);
    }

    public LruFileCache(int capacity, int timeout) {
        this(capacity, timeout, 0);
    }

    public LruFileCache(int capacity, int timeout, long expire) {
        super(capacity, timeout, expire);
    }

    @Override
    public Cache<File, byte[]> initCache() {
        return new LRUCache<File, byte[]>(this.capacity, this.timeout) {
            @Override
            public boolean isFull() {
                return LruFileCache.this.usedSize > capacity;
            }

            @Override
            public void onRemove(File key, byte[] cachedObject) {
                // Subtracting the evicted array's length keeps usedSize in step, so isFull turns
                // false once enough bytes are freed.
                LruFileCache.this.usedSize -= cachedObject.length;
            }
        };
    }
}
