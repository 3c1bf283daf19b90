/*
 * Describes a run of ints as a zero-based offset and a length; the constructor reads only the
 * first element and the array length.
 */
package com.belvovio.viewer.utils;

public class IntSequence {
    private final int offset;
    private final int count;
    public IntSequence(int[] sequence) {
        // Example: {3, 4, 5} gives offset 2 and count 3; an empty array throws.
        offset = sequence[0] - 1; //because here we starting from 0
        count = sequence.length;
    }
    public final int getOffset() {
        return offset;
    }
    public final int getCount() {
        return count;
    }
    /**
     * Arrays with zero or one element count as consecutive.
     */
    public static boolean isConsecutive(int[] sequence) {
        if (sequence.length > 1) {
            for (int i = 0; i < sequence.length - 1; i++) {
                if (sequence[i] + 1 != sequence[i + 1]) {
                    return false;
                }
            }
        }
        return true;
    }
}
