/*
 * Holds a 32-bit flag word with bit-level get and set, beside plain fields that the constructor
 * seeds with fixed starting values; every other field keeps its Java default.
 */
package com.belvovio.viewer.internal.visio;

class ShapeFormatFlags {
    int flags;
    int defaultWeight;
    int defaultLimit;
    int defaultMask;
    int defaultFlags;
    byte styleCode;
    byte fillCode;
    byte lineCode;
    int widthValue;
    int heightValue;
    char fillChar;
    byte[] dataBytes;
    byte[] extraBytes;
    String text;
    byte markerA;
    byte markerB;
    byte markerC;
    boolean enabled;

    ShapeFormatFlags() {
        // 27 is binary 11011, so a new instance reports bits 0, 1, 3 and 4 as set.
        this.flags = 27;
        this.defaultMask = -2147483642;
        this.defaultWeight = -2147483630;
        this.defaultLimit = -2147483633;
        this.fillChar = 0;
        this.defaultFlags = 458753;
        this.enabled = false;
    }

    /**
     * The mask of a flag index in the flag word, numbered as isFlagSet and setFlag do; 0 for an
     * index outside the word.
     */
    static int bitForCode(int code) {
        return code >= 0 && code < 32 ? 1 << code : 0;
    }

    boolean isFlagSet(int bit) {
        // Java keeps only the low five bits of a shift count, so bit 33 tests bit 1 here, while
        // bitForCode gives 0 for 33.
        return (this.flags & 1 << bit) != 0;
    }

    void setFlag(int bit, boolean value) {
        int mask = 1 << bit;
        if (value) {
            this.flags |= mask;
        } else {
            this.flags &= ~mask;
        }

    }
}
