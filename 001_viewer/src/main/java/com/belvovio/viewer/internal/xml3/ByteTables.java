/*
 * Implements Comparer3 for string keys by casting the Object arguments to String. Both equality
 * overloads go to one case-insensitive compare, and both hash overloads go to a seeded shift-xor
 * hash. A non-String argument fails the cast with ClassCastException.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.c.a.connector.collections.Comparer3;
import com.belvovio.viewer.internal.core.ported.system.data.xml.SeedProvider;
import com.belvovio.viewer.internal.arrays2.StringUtil;

// String comparer with a seeded hash.
public class ByteTables implements Comparer3 {
    /**
     * Read once at construction and used as the starting value of every hashKey call.
     */
    private int seed = SeedProvider.getDefaultId();

    // Compares strings.
    //
    public final boolean equalsKeys(String xArg, String yArg) {
        return StringUtil.equalsIgnoreCase(xArg, yArg, (short) 4);
    }

    @Override
    public boolean equals(Object x, Object y) {
        return equalsKeys((String) x, (String) y);
    }

    public boolean equalsValues(String x, String y) {
        return equalsKeys(x, y);
    }

    @Override
    public int hashCode(Object obj) {
        return hashKey((String) obj);
    }

    public int hashKey(String xArg) {
        int hashcode = this.seed;
        for (int i = 0; i < xArg.length(); i++) {
            // Each character mixes in as h += (h << 7) ^ c, and int overflow wraps. With a seed of
            // 1, "a" gives 1 + (128 ^ 97) = 226, and the three final steps then give 226 - 0 - 0 -
            // 7 = 219.
            hashcode += (hashcode << 7) ^ xArg.charAt(i);
        }

        // final mixing
        hashcode -= hashcode >> 17;
        hashcode -= hashcode >> 11;
        hashcode -= hashcode >> 5;

        return hashcode;
    }

    public int hashCodeOf(String xArg) {
        return hashKey(xArg);
    }

    @Override
    public int hashCodeT(Object t) {
        return hashCodeOf((String) t);
    }

    @Override
    public boolean equalsT(Object x, Object y) {
        return equalsValues((String) x, (String) y);
    }
}
