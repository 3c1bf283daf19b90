package com.aspose.pdf.devices;

/**
 * Stand-in for the outside PDF engine's resolution (not served by any registry): dots per inch.
 */
public class Resolution {

  private final int dpi;

  public Resolution(int dpi) {
    this.dpi = dpi;
  }

  int getDpi() {
    return dpi;
  }
}
