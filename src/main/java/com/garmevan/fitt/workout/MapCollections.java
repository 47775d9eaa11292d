/*
 * Supplies the entry, key and value views of a map kept in index-addressed storage, and leaves
 * that storage to subclasses through the col* hooks. The hooks cover size, reading at an index
 * (offset 0 for the key, 1 for the value), finding the index of a key or value, put, remove at an
 * index, set a value, and clear. Each view is built on first request and cached. Reads and writes
 * go straight through the hooks, so the views track the live map. Removing at an index shifts
 * later entries down, and the iterators and bulk removals correct for this by stepping back one
 * place.
 */
package com.garmevan.fitt.workout;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

public abstract class MapCollections<K, V> {
    /**
     * Null until the matching accessor first builds it; creation is not synchronized.
     */
    public MapCollections<K, V>.EntrySet entrySetView;
    public MapCollections<K, V>.KeySet keySetView;
    public MapCollections<K, V>.Values valuesView;

    /**
     * Stops at the first absent element, and an empty collection gives true.
     */
    public static <K, V> boolean containsAllKeys(Map<K, V> map, Collection<?> collection) {
        Iterator<?> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!map.containsKey(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    public static <T> boolean setEquals(Set<T> set, Object obj) {
        if (set == obj) {
            return true;
        }
        // Equal sizes plus one set containing the other means the same elements, so {a, b} equals
        // {b, a}. A NullPointerException or ClassCastException from containsAll counts as unequal,
        // and a non-Set is never equal.
        if (obj instanceof Set) {
            Set set2 = (Set) obj;
            try {
                return set.size() == set2.size() && set.containsAll(set2);
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
        }
        return false;
    }

    public static <K, V> boolean removeAllKeys(Map<K, V> map, Collection<?> collection) {
        int size = map.size();
        Iterator<?> iterator = collection.iterator();
        while (iterator.hasNext()) {
            map.remove(iterator.next());
        }
        // A change is judged by size alone, so keys absent from the map or repeated in the
        // collection do no harm.
        return size != map.size();
    }

    public static <K, V> boolean retainAllKeys(Map<K, V> map, Collection<?> collection) {
        int size = map.size();
        Iterator<K> it = map.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                // Removing through the key-set iterator lets the iteration carry on over the
                // shrinking key set.
                it.remove();
            }
        }
        return size != map.size();
    }

    public Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySet();
        }
        return this.entrySetView;
    }

    public Set<K> keySet() {
        if (this.keySetView == null) {
            this.keySetView = new KeySet();
        }
        return this.keySetView;
    }

    public Collection<V> values() {
        if (this.valuesView == null) {
            this.valuesView = new Values();
        }
        return this.valuesView;
    }

    /**
     * offset picks the column: 0 copies the keys and 1 copies the values, in index order.
     */
    public Object[] toObjectArray(int offset) {
        int colGetSize = colGetSize();
        Object[] objArr = new Object[colGetSize];
        for (int i = 0; i < colGetSize; i++) {
            objArr[i] = colGetEntry(i, offset);
        }
        return objArr;
    }

    public <T> T[] toTypedArray(T[] tArr, int offset) {
        int colGetSize = colGetSize();
        // Follows the toArray(T[]) contract: an array that is too short is replaced by a new one
        // of the same component type.
        if (tArr.length < colGetSize) {
            tArr = (T[]) Array.newInstance(tArr.getClass().getComponentType(), colGetSize);
        }
        for (int i = 0; i < colGetSize; i++) {
            tArr[i] = (T) colGetEntry(i, offset);
        }
        if (tArr.length > colGetSize) {
            // With a longer array only the slot after the last element is nulled, so length 5 and
            // size 3 set index 3 and leave index 4 untouched.
            tArr[colGetSize] = null;
        }
        return tArr;
    }

    /**
     * Walks one column by index, and colMode holds the 0 or 1 offset passed to colGetEntry.
     */
    public final class ArrayIterator<T> implements Iterator<T> {
        public boolean canRemove;
        public final int colMode;
        public int index;
        public int size;

        public ArrayIterator(int offset) {
            this.canRemove = false;
            this.colMode = offset;
            // The size is taken once, so the iterator sees only the changes it makes itself.
            this.size = colGetSize();
        }

        @Override
        public boolean hasNext() {
            return this.index < this.size;
        }

        @Override
        public T next() {
            if (hasNext()) {
                T t = (T) colGetEntry(this.index, this.colMode);
                this.index++;
                // Allows one remove for each call to next.
                this.canRemove = true;
                return t;
            }
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            if (this.canRemove) {
                // Later entries shift down after a removal, so the index steps back to the freed
                // slot. After next returns index 2 the index is 3; removal then deletes entry 2,
                // and the index returns to 2, which now holds the former entry 3.
                int i = this.index - 1;
                this.index = i;
                this.size--;
                this.canRemove = false;
                colRemoveAt(i);
                return;
            }
            throw new IllegalStateException();
        }
    }

    public abstract void clearMap();

    public abstract Object colGetEntry(int index, int offset);

    public abstract Map<K, V> getMap();

    public abstract int colGetSize();

    public abstract int colIndexOfKey(Object obj);

    public abstract int colIndexOfValue(Object obj);

    public abstract void colPut(K k, V v);

    public abstract void colRemoveAt(int i);

    public abstract V colSetValue(int i, V v);

    /**
     * Acts as both iterator and entry: next returns this object, and getKey, getValue, setValue,
     * equals and hashCode read the storage at currentIndex. A returned entry therefore changes
     * with each next. It throws before the first next and after a remove.
     */
    public final class EntryIterator implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {
        public int currentIndex;
        public boolean hasCurrent = false;
        public int lastIndex;

        public EntryIterator() {
            // currentIndex starts before the first slot, and an empty map gives lastIndex -1, so
            // hasNext is false at once.
            this.lastIndex = colGetSize() - 1;
            this.currentIndex = -1;
        }

        @Override
        public Map.Entry<K, V> next() {
            if (hasNext()) {
                this.currentIndex++;
                this.hasCurrent = true;
                return this;
            }
            throw new NoSuchElementException();
        }

        @Override
        public boolean equals(Object obj) {
            if (this.hasCurrent) {
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // Equal when the key and the value both match under Objects.equals, as Map.Entry
                // requires.
                return Objects.equals(entry.getKey(), colGetEntry(this.currentIndex, 0)) && Objects.equals(entry.getValue(), colGetEntry(this.currentIndex, 1));
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public K getKey() {
            if (this.hasCurrent) {
                return (K) colGetEntry(this.currentIndex, 0);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public V getValue() {
            if (this.hasCurrent) {
                return (V) colGetEntry(this.currentIndex, 1);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public boolean hasNext() {
            return this.currentIndex < this.lastIndex;
        }

        @Override
        public int hashCode() {
            if (this.hasCurrent) {
                Object colGetEntry = colGetEntry(this.currentIndex, 0);
                Object colGetEntry2 = colGetEntry(this.currentIndex, 1);
                // Key hash XOR value hash, with null counted as 0. This is the Map.Entry formula,
                // so the hash matches equal entries from other maps.
                return (colGetEntry == null ? 0 : colGetEntry.hashCode()) ^ (colGetEntry2 != null ? colGetEntry2.hashCode() : 0);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public void remove() {
            if (this.hasCurrent) {
                colRemoveAt(this.currentIndex);
                // Both indices step back so that the next call lands on the entry that shifted
                // into the removed slot. Clearing hasCurrent blocks a second remove or read until
                // then.
                this.currentIndex--;
                this.lastIndex--;
                this.hasCurrent = false;
                return;
            }
            throw new IllegalStateException();
        }

        @Override
        public V setValue(V v) {
            if (this.hasCurrent) {
                return colSetValue(this.currentIndex, v);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public String toString() {
            return getKey() + "=" + getValue();
        }
    }

    /**
     * Only reading, clearing and addAll are supported; single add, remove, retainAll, removeAll
     * and toArray throw.
     */
    public final class EntrySet implements Set<Map.Entry<K, V>> {
        @Override
        public boolean add(Map.Entry<K, V> entry) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            clearMap();
        }

        @Override
        public boolean isEmpty() {
            return colGetSize() == 0;
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        @Override
        public <T> T[] toArray(T[] tArr) {
            throw new UnsupportedOperationException();
        }

        /**
         * Matches only when the key is present and its stored value equals the given one. Null
         * values compare through Objects.equals.
         */
        @Override
        public boolean contains(Object obj) {
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                int colIndexOfKey = colIndexOfKey(entry.getKey());
                if (colIndexOfKey < 0) {
                    return false;
                }
                return Objects.equals(colGetEntry(colIndexOfKey, 1), entry.getValue());
            }
            return false;
        }

        @Override
        public boolean remove(Object obj) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                if (!contains(it.next())) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            return MapCollections.setEquals(this, obj);
        }

        @Override
        public boolean addAll(Collection<? extends Map.Entry<K, V>> collection) {
            int colGetSize = colGetSize();
            for (Map.Entry<K, V> entry : collection) {
                colPut(entry.getKey(), entry.getValue());
            }
            // Success is judged by size, so an addAll that only replaces the values of existing
            // keys returns false.
            return colGetSize != colGetSize();
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        @Override
        public int hashCode() {
            int i = 0;
            // Sum of each entry's key hash XOR value hash, as the Set contract requires; walking
            // backward does not change a sum.
            for (int colGetSize = colGetSize() - 1; colGetSize >= 0; colGetSize--) {
                Object colGetEntry = colGetEntry(colGetSize, 0);
                Object colGetEntry2 = colGetEntry(colGetSize, 1);
                i += (colGetEntry == null ? 0 : colGetEntry.hashCode()) ^ (colGetEntry2 == null ? 0 : colGetEntry2.hashCode());
            }
            return i;
        }
    }

    /**
     * Adding keys is unsupported, while removal, bulk removal and retention all act on the live
     * map.
     */
    public final class KeySet implements Set<K> {
        @Override
        public boolean add(K k) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            clearMap();
        }

        @Override
        public boolean contains(Object obj) {
            return colIndexOfKey(obj) >= 0;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            // Delegates to the backing Map's containsKey rather than to the index hooks.
            return MapCollections.containsAllKeys(getMap(), collection);
        }

        @Override
        public boolean equals(Object obj) {
            return MapCollections.setEquals(this, obj);
        }

        @Override
        public int hashCode() {
            int i = 0;
            // Sum of the key hashes with null counted as 0, as the Set contract requires.
            for (int colGetSize = colGetSize() - 1; colGetSize >= 0; colGetSize--) {
                Object colGetEntry = colGetEntry(colGetSize, 0);
                i += colGetEntry == null ? 0 : colGetEntry.hashCode();
            }
            return i;
        }

        @Override
        public boolean isEmpty() {
            return colGetSize() == 0;
        }

        @Override
        public boolean remove(Object obj) {
            int colIndexOfKey = colIndexOfKey(obj);
            if (colIndexOfKey >= 0) {
                colRemoveAt(colIndexOfKey);
                return true;
            }
            return false;
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public Object[] toArray() {
            return toObjectArray(0);
        }

        @Override
        public <T> T[] toArray(T[] tArr) {
            return toTypedArray(tArr, 0);
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            return MapCollections.removeAllKeys(MapCollections.this.getMap(), collection);
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            return MapCollections.retainAllKeys(MapCollections.this.getMap(), collection);
        }

        /**
         * Iterates keys through ArrayIterator on column 0.
         */
        @Override
        public Iterator<K> iterator() {
            return new ArrayIterator(0);
        }
    }

    /**
     * A plain Collection whose equals and hashCode stay those of Object; only reading, removal and
     * retention are supported.
     */
    public final class Values implements Collection<V> {
        @Override
        public boolean add(V v) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            clearMap();
        }

        @Override
        public boolean contains(Object obj) {
            return colIndexOfValue(obj) >= 0;
        }

        @Override
        public boolean isEmpty() {
            return colGetSize() == 0;
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public Object[] toArray() {
            return toObjectArray(1);
        }

        @Override
        public boolean remove(Object obj) {
            // Removes one entry, at whichever index colIndexOfValue returns, even when several
            // entries hold the value.
            int colIndexOfValue = colIndexOfValue(obj);
            if (colIndexOfValue >= 0) {
                colRemoveAt(colIndexOfValue);
                return true;
            }
            return false;
        }

        @Override
        public <T> T[] toArray(T[] tArr) {
            return toTypedArray(tArr, 1);
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                if (!contains(it.next())) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            int colGetSize = colGetSize();
            boolean changed = false;
            for (int i = 0; i < colGetSize; i++) {
                if (collection.contains(colGetEntry(i, 1))) {
                    // After a removal later entries shift down, so the bound shrinks and i steps
                    // back to recheck the same slot. For example, values x, y, y, z with {y}
                    // remove index 1 twice, leaving x, z.
                    colRemoveAt(i);
                    colGetSize--;
                    i--;
                    changed = true;
                }
            }
            return changed;
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            int colGetSize = colGetSize();
            boolean changed = false;
            for (int i = 0; i < colGetSize; i++) {
                // Mirrors removeAll, removing the values that the collection lacks.
                if (!collection.contains(colGetEntry(i, 1))) {
                    colRemoveAt(i);
                    colGetSize--;
                    i--;
                    changed = true;
                }
            }
            return changed;
        }

        @Override
        public Iterator<V> iterator() {
            return new ArrayIterator(1);
        }
    }
}
