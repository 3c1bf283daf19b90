package com.aspose.words;

/**
 * Stand-in for the outside word-processing engine's PDF save options (not served by any
 * registry): choosing them means saving as PDF.
 */
public class PdfSaveOptions {
}
