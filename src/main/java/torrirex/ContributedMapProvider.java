package torrirex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * map提供者
 *
 * @param <K> map的key类型
 * @param <V> 提供者的类型
 * @param <V2> 值类型
 */
public abstract class ContributedMapProvider<K, V, V2> implements TypedCallback<Map<K, V2>> {

    /**
     * 提供map的提供者
     */
    private final Map<K, Callback2<V>> contributingMap;

    /**
     * 创建基于不可修改的提供者map的contributed map
     *
     * @param contributingMap 提供map
     */
    public ContributedMapProvider(Map<K, Callback2<V>> contributingMap) {
        // This is a read-only view, so later changes to the passed map still show through it.
        this.contributingMap = Collections.unmodifiableMap(contributingMap);
    }

    /**
     * map的提供者
     */
    final Map<K, Callback2<V>> contributingMap() {
        return contributingMap;
    }

    /**
     * Builder for contributed maps.
     */
    public abstract static class Builder<K, V, V2> {
        final LinkedHashMap<K, Callback2<V>> map;

        public Builder(int expectedSize) {
            // Entries keep insertion order. Putting an existing key again replaces its value but
            // keeps its first position.
            map = MapCollections.newLinkedHashMapWithExpectedSize(expectedSize);
        }

        /**
         * Associates {@code key} with {@code provider} in the built map.
         */
        public Builder<K, V, V2> put(K key, Callback2<V> provider) {
            map.put(NullChecks.checkNotNull(key, "key"), NullChecks.checkNotNull(provider, "provider"));
            return this;
        }

        /**
         * Associates all of {@code provider}'s keys and values in the built map.
         * @param provider 提供者
         */
        public Builder<K, V, V2> putAll(Callback2<Map<K, V2>> provider) {
            // Delegating providers are unwrapped recursively until a non-delegating provider is
            // reached.
            if (provider instanceof DelegatingProvider) {
                DelegatingProvider delegatingProvider = (DelegatingProvider) provider;
                return putAll(delegatingProvider.getDelegate());
            } else {
                // Any other provider must be a ContributedMapProvider, otherwise this cast throws
                // ClassCastException.
                ContributedMapProvider<K, V, V2> contributedMapProvider =
                    (ContributedMapProvider<K, V, V2>) provider;
                // Copied entries overwrite keys already present and skip the null checks that put
                // applies.
                map.putAll(contributedMapProvider.contributingMap);
                return this;
            }
        }
    }
}
