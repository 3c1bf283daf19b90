package com.aspose.pdf;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * Stand-in for the outside PDF engine's document (not served by any registry): opens a PDF file
 * with Apache PDFBox.
 */
public class Document {

  private final PDDocument document;
  private final PageCollection pages;

  public Document(String fileName) throws IOException {
    this.document = Loader.loadPDF(new File(fileName));
    this.pages = new PageCollection(document);
  }

  public PageCollection getPages() {
    return pages;
  }

  public void close() throws IOException {
    document.close();
  }
}
