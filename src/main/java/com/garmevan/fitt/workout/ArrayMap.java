/*
 * A Map built on SimpleArrayMap's flat array storage. entrySet, keySet and values all come from
 * one lazily created MapCollections adapter. That adapter reads size and slots straight from mSize
 * and mArray, and it forwards put, setValueAt, removeAt and clear back to this map. putAll
 * reserves capacity before inserting entry by entry.
 */
package com.garmevan.fitt.workout;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    public MapCollections<K, V> mapCollections;

    public ArrayMap() {
    }

    public ArrayMap(int i) {
        super(i);
    }

    public ArrayMap(SimpleArrayMap simpleArrayMap) {
        super(simpleArrayMap);
    }

    public Set<Map.Entry<K, V>> entrySet() {
        return getCollection().entrySet();
    }

    public Set<K> keySet() {
        return getCollection().keySet();
    }

    /**
     * The adapter is built on first use and cached in mapCollections, so every later view call
     * reuses the same instance.
     */
    public final MapCollections<K, V> getCollection() {
        if (mapCollections == null) {
            mapCollections = new MapCollections<K, V>() { // from class: com.garmevan.fitt.workout.ArrayMap.1
                @Override // com.garmevan.fitt.workout.MapCollections
                public int colGetSize() {
                    return ArrayMap.this.mSize;
                }

                @Override // com.garmevan.fitt.workout.MapCollections
                public Object colGetEntry(int index, int offset) {
                    // Keys and values sit in pairs in one array, so entry index times two plus
                    // offset picks the slot: index 3 with offset 1 reads mArray[7].
                    return ArrayMap.this.mArray[(index << 1) + offset];
                }

                @Override // com.garmevan.fitt.workout.MapCollections
                public int colIndexOfKey(Object key) {
                    return ArrayMap.this.indexOfKey(key);
                }

                @Override // com.garmevan.fitt.workout.MapCollections
                public int colIndexOfValue(Object value) {
                    return ArrayMap.this.indexOfValue(value);
                }

                @Override // com.garmevan.fitt.workout.MapCollections
                public Map<K, V> getMap() {
                    return ArrayMap.this;
                }

                @Override // com.garmevan.fitt.workout.MapCollections
                public void colPut(K key, V value) {
                    ArrayMap.this.put(key, value);
                }

                @Override // com.garmevan.fitt.workout.MapCollections
                public V colSetValue(int i, V value) {
                    return ArrayMap.this.setValueAt(i, value);
                }

                @Override // com.garmevan.fitt.workout.MapCollections
                public void colRemoveAt(int index) {
                    ArrayMap.this.removeAt(index);
                }

                @Override // com.garmevan.fitt.workout.MapCollections
                public void clearMap() {
                    ArrayMap.this.clear();
                }
            };
        }
        return mapCollections;
    }

    public boolean containsAll(Collection<?> collection) {
        return MapCollections.containsAllKeys(this, collection);
    }

    public void putAll(Map<? extends K, ? extends V> map) {
        // Room is reserved for the worst case, where no key in map is already present. The array
        // then grows at most once before the loop, even though duplicate keys may leave the final
        // size smaller.
        ensureCapacity(this.mSize + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public Collection<V> values() {
        return getCollection().values();
    }
}
