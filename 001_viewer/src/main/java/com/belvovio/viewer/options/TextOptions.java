package com.belvovio.viewer.options;

/**
 * Rendering options for plain text documents; there are none to set yet beyond the common view options.
 */
public class TextOptions {
}
