package com.belvovio.viewer.internal.c.a.i.internal.binary;

/**
 * Text output settings handed from the caller to the render and resource contexts.
 */
public class TextProperties {
}
