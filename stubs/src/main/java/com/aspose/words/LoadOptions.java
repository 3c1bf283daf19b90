package com.aspose.words;

/**
 * Stand-in for the outside word-processing engine's load options (not served by any registry):
 * the format to read, 51 being MHTML; 0 leaves it to detection.
 */
public class LoadOptions {

  private int loadFormat;

  public void setLoadFormat(int loadFormat) {
    this.loadFormat = loadFormat;
  }

  int getLoadFormat() {
    return loadFormat;
  }
}
