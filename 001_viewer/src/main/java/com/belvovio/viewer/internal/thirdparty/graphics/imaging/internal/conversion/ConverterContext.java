package com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.conversion;

/**
 * The state one document conversion shares among its element handlers.
 */
public class ConverterContext {
}
