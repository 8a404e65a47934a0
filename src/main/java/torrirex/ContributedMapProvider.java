package torrirex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import dagger.internal.DaggerCollections;
import dagger.internal.Preconditions;
import javax.inject.Provider;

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
    private final Map<K, Provider<V>> contributingMap;

    /**
     * 创建基于不可修改的提供者map的contributed map
     *
     * @param contributingMap 提供map
     */
    public ContributedMapProvider(Map<K, Provider<V>> contributingMap) {
        // This is a read-only view, so later changes to the passed map still show through it.
        this.contributingMap = Collections.unmodifiableMap(contributingMap);
    }

    /**
     * map的提供者
     */
    final Map<K, Provider<V>> contributingMap() {
        return contributingMap;
    }

    /**
     * Builder for contributed maps.
     */
    public abstract static class Builder<K, V, V2> {
        final LinkedHashMap<K, Provider<V>> map;

        public Builder(int expectedSize) {
            // Entries keep insertion order. Putting an existing key again replaces its value but
            // keeps its first position.
            map = DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
        }

        /**
         * Associates {@code key} with {@code provider} in the built map.
         */
        public Builder<K, V, V2> put(K key, Provider<V> provider) {
            map.put(Preconditions.checkNotNull(key, "key"), Preconditions.checkNotNull(provider, "provider"));
            return this;
        }

        /**
         * Associates all of {@code provider}'s keys and values in the built map.
         * @param provider 提供者
         */
        public Builder<K, V, V2> putAll(Provider<Map<K, V2>> provider) {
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
