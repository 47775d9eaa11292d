/*
 * Lookups scan the pairs one by one with Objects.equals, so each costs time in proportion to
 * size() and null keys and values are allowed. put either overwrites the value of a key already
 * present or appends a new pair, growing the array first. removeAt shifts later pairs down one
 * place, so the live pairs always fill the first mSize pair slots. keyAt, valueAt, setValueAt and
 * removeAt do not check the index against mSize, so callers must pass an index below size().
 */
package com.garmevan.fitt.workout;

import java.util.Arrays;
import java.util.Objects;

/**
 * Keys and values kept side by side in one array: key i at mArray[2i], its value at mArray[2i+1],
 * in insertion order.
 */
public class SimpleArrayMap<K, V> {
    /**
     * The methods here keep its length at least 2 * mSize, with every slot past the last pair
     * null.
     */
    public Object[] mArray;
    public int mSize;

    public SimpleArrayMap() {
        this(0);
    }

    /**
     * capacity counts pairs, so the array gets twice that many slots.
     */
    public SimpleArrayMap(int capacity) {
        mArray = new Object[capacity << 1];
    }

    /**
     * Copies only the first mSize pairs of map, so the new array starts exactly full. A null map
     * gives an empty map.
     */
    public SimpleArrayMap(SimpleArrayMap map) {
        this(map == null ? 0 : map.mSize);
        if (map != null) {
            System.arraycopy(map.mArray, 0, mArray, 0, map.mSize << 1);
            mSize = map.mSize;
        }
    }

    public void ensureCapacity(int capacity) {
        // capacity is in pairs, like the constructor's argument. The array only ever grows here.
        if (mArray.length < capacity << 1) {
            mArray = Arrays.copyOf(mArray, capacity << 1);
        }
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < mSize; i++) {
            if (Objects.equals(mArray[i << 1], key)) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < mSize; i++) {
            if (Objects.equals(mArray[(i << 1) + 1], value)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) mArray[index << 1];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) mArray[(index << 1) + 1];
    }

    public V setValueAt(int index, V value) {
        V old = valueAt(index);
        mArray[(index << 1) + 1] = value;
        return old;
    }

    public V get(Object key) {
        int index = indexOfKey(key);
        // null comes back both when the key is absent and when its stored value is null.
        // containsKey tells the two apart.
        return index >= 0 ? valueAt(index) : null;
    }

    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            // An existing key keeps its position; only its value is replaced, and the old value is
            // returned.
            return setValueAt(index, value);
        }
        // Grows only when the next pair does not fit. From empty, max(0, 4) gives 4 pairs (8
        // slots); with 4 pairs already stored, 10 > 8, so it grows to 8 pairs (16 slots).
        if ((mSize + 1) << 1 > mArray.length) {
            ensureCapacity(Math.max(mSize * 2, 4));
        }
        mArray[mSize << 1] = key;
        mArray[(mSize << 1) + 1] = value;
        mSize++;
        return null;
    }

    public V removeAt(int index) {
        V old = valueAt(index);
        // Moves every pair after index down one pair. For example, with mSize 3 and index 0, 4
        // slots are copied from slot 2 to slot 0.
        System.arraycopy(mArray, (index + 1) << 1, mArray, index << 1, (mSize - index - 1) << 1);
        mSize--;
        // The last pair is now a duplicate, so it is nulled and the array holds no references past
        // mSize.
        mArray[mSize << 1] = null;
        mArray[(mSize << 1) + 1] = null;
        return old;
    }

    public V remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public void clear() {
        // Only empties the slots; the capacity stays.
        Arrays.fill(mArray, null);
        mSize = 0;
    }

    public int size() {
        return mSize;
    }

    public boolean isEmpty() {
        return mSize == 0;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }
}
