/*
 * Gathers fixed numeric limits for lossless decoding as static constants in a class that cannot be
 * instantiated, because its only constructor is private.
 */
package com.belvovio.viewer.internal.webp.lossless;

final public class LosslessConstants {
    public static final short minTransformBits = 5;
    public static final short maxTransformBits = 47;
    public static final short codeLengthCodes = 11;
    public static final short maxCodeLength = 15;
    public static final short maxSymbolCount = 256;
    public static final short literalCodeCount = 19;
    private static final short defaultCacheBits = 40;
    public static final short distanceCodeBase = 24;
    public static final short maxCacheSize = 256;
    public static final int headerSize = 120;
    public static final short versionNumber = 1;
    /**
     * Five entries built from the constants above: the first is maxSymbolCount plus
     * distanceCodeBase, 256 + 24 = 280, the middle three are 256 and the last is defaultCacheBits,
     * 40.
     */
    static final short[] lengthPrefixLimits = {
        maxSymbolCount + distanceCodeBase,
        maxSymbolCount,
        maxSymbolCount,
        maxSymbolCount,
        defaultCacheBits
    };

    private LosslessConstants() {
        // do nothing
    }
}
