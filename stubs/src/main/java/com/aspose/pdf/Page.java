package com.aspose.pdf;

import java.awt.image.BufferedImage;
import java.io.IOException;

import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Stand-in for the outside PDF engine's page (not served by any registry): a page of a PDF
 * opened with Apache PDFBox.
 */
public class Page {

  private final PDFRenderer renderer;
  private final int pageIndex;

  Page(PDFRenderer renderer, int pageIndex) {
    this.renderer = renderer;
    this.pageIndex = pageIndex;
  }

  /** Used by the devices stand-ins: the page rendered at the given resolution. */
  public BufferedImage renderImage(float dpi) throws IOException {
    return renderer.renderImageWithDPI(pageIndex, dpi, ImageType.RGB);
  }
}
