package com.belvovio.viewer.options;

/**
 * Rendering options for Visio drawings; there are none to set yet beyond the common view options.
 */
public class VisioRenderingOptions {
}
