package com.belvovio.viewer.options;

/**
 * Rendering options for presentations; there are none to set yet beyond the common view options.
 */
public class PresentationOptions {
}
