package com.belvovio.viewer.internal.xps2;

/**
 * How an image or visual brush repeats its tile.
 */
public enum XpsTileMode {
    None,
    Tile,
    FlipX,
    FlipY,
    FlipXY
}
