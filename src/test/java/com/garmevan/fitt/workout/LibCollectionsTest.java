/*
 * Exercises ArrayMap as an ordinary java.util.Map, including its key, value and entry views
 * writing back into the map, and ArrayUtil.asList as a list backed by its array. Each map test
 * starts from the same three entries built by abc.
 */
package com.garmevan.fitt.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** ArrayMap with its key, value and entry views; ArrayUtil.asList. */
public class LibCollectionsTest {

    private static ArrayMap<String, Integer> abc() {
        ArrayMap<String, Integer> map = new ArrayMap<>();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);
        return map;
    }

    @Test
    public void arrayMapWorksAsMap() {
        ArrayMap<String, Integer> map = abc();
        // put returns the previous value, and replacing a key leaves the size at 3.
        assertEquals(Integer.valueOf(1), map.put("a", 10));
        assertEquals(3, map.size());
        assertEquals(Integer.valueOf(10), map.get("a"));
        assertEquals(Integer.valueOf(2), map.remove("b"));
        assertNull(map.get("b"));
        assertTrue(map.containsValue(3));

        Map<String, Integer> more = new HashMap<>();
        for (int i = 0; i < 20; i++) {
            more.put("k" + i, i);
        }
        // Adding 20 new keys to the two left makes 22 entries.
        map.putAll(more);
        assertEquals(22, map.size());
        assertEquals(Integer.valueOf(19), map.get("k19"));
        // Copying through the ArrayMap constructor must keep every mapping.
        assertEquals(new HashMap<>(map), new HashMap<>(new ArrayMap<>(map)));
    }

    @Test
    public void viewsReadAndWriteThrough() {
        ArrayMap<String, Integer> map = abc();
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), map.keySet());
        assertTrue(map.values().contains(2));
        assertTrue(map.containsAll(Arrays.asList("a", "c")));
        assertFalse(map.containsAll(Arrays.asList("a", "z")));

        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            // Changing a value through an entry changes the map itself, so c becomes 300 and b
            // 200.
            entry.setValue(entry.getValue() * 100);
        }
        assertEquals(Integer.valueOf(300), map.get("c"));
        assertTrue(map.entrySet().contains(new HashMap.SimpleEntry<>("b", 200)));

        map.keySet().remove("a");
        Iterator<Integer> values = map.values().iterator();
        values.next();
        // After a is removed, the values iterator first returns b's 200, and removing it leaves
        // only c.
        values.remove();
        assertEquals(1, map.size());
        assertEquals(Integer.valueOf(300), map.get("c"));

        // Clearing the entry view empties the map.
        map.entrySet().clear();
        assertTrue(map.isEmpty());
    }

    @Test
    public void asListWritesThroughToArray() {
        String[] array = {"x", "y"};
        List<String> list = ArrayUtil.asList(array);
        // set on the returned list writes through to the array slot.
        list.set(1, "z");
        assertEquals("z", array[1]);
    }
}
