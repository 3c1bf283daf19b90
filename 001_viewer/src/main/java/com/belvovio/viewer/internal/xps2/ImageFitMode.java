package com.belvovio.viewer.internal.xps2;

/**
 * How an image is fitted into a box. As flags (ordinal + 1): FitToWidth 1, FitToHeight 2,
 * FitToBox 3 (both).
 */
public enum ImageFitMode {
    FitToWidth,
    FitToHeight,
    FitToBox
}
