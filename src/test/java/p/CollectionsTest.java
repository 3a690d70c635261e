/*
 * Checks c_2 as a set and b_2 as a map against java.util's HashSet and HashMap. The tests cover
 * adding, finding and removing, null as an element or key, and equals and hashCode in both
 * directions. They also cover growth and shrinking, keys whose hashes collide, and writes made
 * through iterators, entries and views. Each test builds its own instances, so no state passes
 * between tests.
 */
package p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class CollectionsTest {
    // Keys with one hash code, so they sit side by side in the hashes.
    static final class SameHash {
        final String name;

        SameHash(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            // Equality rests on name alone, so a fresh SameHash("y") built later matches the one
            // added earlier.
            return o instanceof SameHash && ((SameHash) o).name.equals(name);
        }

        @Override
        public int hashCode() {
            // A constant hash makes every instance collide, so only equals can tell x, y and z
            // apart.
            return 7;
        }
    }

    @Test
    public void setAddsContainsRemovesAndMatchesHashSet() {
        c_2 set = new c_2(0);
        assertTrue(set.add("a"));
        // null is a legal element: its first add returns true and its second false, so five adds
        // leave size at 3.
        assertTrue(set.add(null));
        assertTrue(set.add("b"));
        assertFalse(set.add("a"));
        assertFalse(set.add(null));
        assertEquals(3, set.size());
        assertTrue(set.contains(null));
        assertTrue(set.contains("b"));
        assertFalse(set.contains("c"));

        HashSet<Object> expected = new HashSet<>(Arrays.asList("a", null, "b"));
        // Equality is checked both ways because each side runs its own equals; the hashes must
        // match since the Set contract sums element hashes, null counting as 0.
        assertEquals(expected, set);
        assertEquals(set, expected);
        assertEquals(expected.hashCode(), set.hashCode());
        assertEquals(3, set.toArray().length);
        // A zero-length array is too small for 3 elements, so a new array of length 3 must come
        // back.
        assertEquals(3, set.toArray(new String[0]).length);

        assertTrue(set.remove("a"));
        assertFalse(set.remove("a"));
        // null is removed through the iterator rather than remove(null), which exercises iterator
        // removal; with "a" gone too, only "b" is left.
        for (Iterator it = set.iterator(); it.hasNext(); ) {
            if (it.next() == null) {
                it.remove();
            }
        }
        assertEquals("{b}", set.toString());
        assertFalse(set.equals(expected));
    }

    @Test
    public void setGrowsPastFourAndEightAndShrinks() {
        c_2 set = new c_2(0);
        for (int i = 0; i < 40; i++) {
            set.add(i);
        }
        assertEquals(40, set.size());
        for (int i = 0; i < 40; i++) {
            assertTrue(set.contains(i));
        }
        for (int i = 0; i < 35; i++) {
            assertTrue(set.remove(i));
        }
        // With only 5 of the 40 elements left, the length of s is expected to have dropped below
        // 40.
        assertTrue(set.s.length < 40);
        assertEquals(new HashSet<>(Arrays.asList(35, 36, 37, 38, 39)), set);
    }

    @Test
    public void equalHashesSitSideBySide() {
        c_2 set = new c_2(0);
        b_2 map = new b_2();
        for (String name : new String[] {"x", "y", "z"}) {
            set.add(new SameHash(name));
            map.put(new SameHash(name), name);
        }
        assertEquals(3, set.size());
        // y was added between x and z with the same hash, so after it is removed z must still be
        // found and y must not.
        assertTrue(set.remove(new SameHash("y")));
        assertTrue(set.contains(new SameHash("z")));
        assertFalse(set.contains(new SameHash("y")));
        assertEquals("z", map.get(new SameHash("z")));
        assertEquals("y", map.remove(new SameHash("y")));
        assertEquals("x", map.get(new SameHash("x")));
        assertNull(map.get(new SameHash("y")));
    }

    @Test
    public void mapPutsGetsRemovesAndViewsWriteThrough() {
        b_2 map = new b_2(0);
        // put returns the previous value, or null when the key was new, and null is accepted as a
        // key.
        assertNull(map.put("one", 1));
        assertNull(map.put(null, 0));
        assertEquals(1, map.put("one", 11));
        assertEquals(11, map.get("one"));
        assertEquals(0, map.get(null));

        Map<String, Integer> more = new HashMap<>();
        for (int i = 2; i < 12; i++) {
            more.put("n" + i, i);
        }
        // Ten entries, n2 to n11, join "one" and null, giving 12.
        map.putAll(more);
        assertEquals(12, map.size());
        assertEquals(7, map.get("n7"));
        assertEquals(7, map.remove("n7"));
        assertNull(map.remove("n7"));

        Map<Object, Object> expected = new HashMap<>(more);
        expected.remove("n7");
        expected.put("one", 11);
        expected.put(null, 0);
        assertEquals(expected, map);
        assertEquals(map, expected);
        // Map's contract makes hashCode the sum over entries of key hash XOR value hash, null
        // counting as 0, so it must equal the HashMap's.
        assertEquals(expected.hashCode(), map.hashCode());

        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if ("one".equals(entry.getKey())) {
                // setValue must write through to the map and return the old value 11; get then
                // shows 1.
                assertEquals(11, entry.setValue(1));
            }
        }
        assertEquals(1, map.get("one"));
        assertTrue(map.keySet().remove("n2"));
        assertFalse(map.containsKey("n2"));
        // Removing through values drops the whole entry whose value is 3, here n3.
        assertTrue(map.values().remove(3));
        assertFalse(map.containsKey("n3"));
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            if (((Map.Entry) it.next()).getKey() == null) {
                it.remove();
            }
        }
        assertFalse(map.containsKey(null));
        assertTrue(map.keySet().contains("n4"));
        assertTrue(map.values().contains(4));
        // Of the 12 entries, n7, n2, n3 and the null key are gone, leaving 8.
        assertEquals(8, map.size());
        assertEquals(new b_2(map), map);
    }
}
