package com.aspose.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Stand-in for the outside PDF engine's page list (not served by any registry): pages are
 * numbered from 1.
 */
public class PageCollection {

  private final PDDocument document;
  private final PDFRenderer renderer;

  PageCollection(PDDocument document) {
    this.document = document;
    this.renderer = new PDFRenderer(document);
  }

  public int size() {
    return document.getNumberOfPages();
  }

  public Page get_Item(int index) {
    if (index < 1 || index > size()) {
      throw new IndexOutOfBoundsException("Page " + index + " of " + size());
    }
    return new Page(renderer, index - 1);
  }
}
