package com.belvovio.viewer.options;

/**
 * Rendering options for word processing documents; there are none to set yet beyond the common view options.
 */
public class WordProcessingOptions {
}
