package com.belvovio.viewer.internal.c.a.ps.internal.xml;

/**
 * What a {@link TrackKernTextBlock} passes over: processing instructions, whitespace-only text,
 * comments. By default nothing is passed over.
 */
public class EncodingParamsTable {
  private boolean ignoreProcessingInstructions;
  private boolean ignoreWhitespace;
  private boolean ignoreComments;

  public void setIgnoreProcessingInstructions(boolean value) {
    ignoreProcessingInstructions = value;
  }

  public void setIgnoreWhitespace(boolean value) {
    ignoreWhitespace = value;
  }

  public void setIgnoreComments(boolean value) {
    ignoreComments = value;
  }

  boolean skips(int nodeType) {
    return nodeType == 7 && ignoreProcessingInstructions || nodeType == 13 && ignoreWhitespace
      || nodeType == 8 && ignoreComments;
  }
}
