/*
 * Static helpers for the array-backed map: the shared empty arrays let empty maps avoid
 * allocating, and a() searches the sorted hash array.
 */
package p;

/**
 * Shared empty arrays of the array-backed collections, and the binary search over their sorted
 * hashes.
 */
public final class d_2
{
    public static final int[] a = new int[0];
    public static final Object[] b = new Object[0];

    /**
     * Returns an index of hash among the first size hashes, or the bitwise complement of the slot
     * where it would be inserted.
     */
    public static int a(final int size, final int hash, final int[] hashes) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            // Example: hashes {2, 4, 8}, size 3, hash 5. Mid 1 moves low to 2, mid 2 moves high to
            // 1, the loop ends and ~2 = -3 is returned.
            final int mid = (low + high) >>> 1;
            final int value = hashes[mid];
            if (value < hash) {
                low = mid + 1;
            }
            else if (value > hash) {
                high = mid - 1;
            }
            else {
                return mid;
            }
        }
        return ~low;
    }
}
