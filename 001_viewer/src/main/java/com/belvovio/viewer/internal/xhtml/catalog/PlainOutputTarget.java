package com.belvovio.viewer.internal.xhtml.catalog;

/**
 * Defines an output target providing a raw stream.
 */
public class PlainOutputTarget extends OutputTarget {
}
