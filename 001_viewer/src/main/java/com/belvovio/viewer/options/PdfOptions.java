package com.belvovio.viewer.options;

/**
 * Rendering options for PDF documents; there are none to set yet beyond the common view options.
 */
public class PdfOptions {
}
