package com.aspose.cells;

/**
 * Stand-in for the outside spreadsheet engine's PDF save options (not served by any registry).
 * The compliance level (e.g. 1 for PDF/A-1b) is kept, but the stand-in writes plain PDF.
 */
public class PdfSaveOptions {

  private int compliance;

  public void setCompliance(int compliance) {
    this.compliance = compliance;
  }
}
