/*
 * Shape-flags control of a shape, reporting type 7, which starts from a fixed flag word and
 * translates flag indexes into single-bit masks.
 */
package com.belvovio.viewer.internal.visio;

public class ShapeFlags extends ActiveXControl {

    ShapeFlags(Shape parentShape)
    {
        super(parentShape);
        // Each new instance gets its own flag set with the same starting word.
        formatFlags = new ShapeFormatFlags();
        formatFlags.flags = 8388635;
    }


    @Override
    public int getType() {
        return 7;
    }


    @Override
    int getFlagMask(int flagBit) {
        // Each listed index maps to a distinct power of two, while indexes 6, 10, 11, 13 and any
        // outside 0–16 return 0.
        switch (flagBit) {
            case 0:
                return 2048;
            case 1:
                return 256;
            case 2:
                return 128;
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 64;
            case 7:
                return 512;
            case 8:
                return 32;
            case 9:
                return 1024;
            case 12:
                return 16;
            case 14:
                return 4;
            case 15:
                return 4096;
            case 16:
                return 4194304;
            default:
                return 0;
        }
    }
}
