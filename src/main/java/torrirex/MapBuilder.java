/*
 * Gathers entries into a linked hash map presized to the expected count, keeping insertion order,
 * and build returns a read-only view of it.
 */
package torrirex;

import dagger.internal.DaggerCollections;
import java.util.Collections;
import java.util.Map;

/**
 * Collects map entries in insertion order and hands them out as an unmodifiable map.
 */
public final class MapBuilder<K, V> {
  private final Map<K, V> contributions;

  private MapBuilder(int expectedSize) {
    contributions = DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
  }

  public static <K, V> MapBuilder<K, V> newMapBuilder(int expectedSize) {
    return new MapBuilder<>(expectedSize);
  }

  public Map<K, V> build() {
    // No entries gives the shared empty map instead of a view.
    if (contributions.isEmpty()) {
      return Collections.emptyMap();
    }
    // This is a view, not a copy, so later puts show through it.
    return Collections.unmodifiableMap(contributions);
  }

  public MapBuilder<K, V> put(K k, V v) {
    contributions.put(k, v);
    return this;
  }

  public MapBuilder<K, V> putAll(Map<K, V> map) {
    contributions.putAll(map);
    return this;
  }
}
