package com.aspose.slides;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the outside presentation engine's newer (PPTX) presentation (not served by any
 * registry): reads like Presentation; save format 1 is PDF.
 */
public class PresentationEx {

  private static final int SAVE_FORMAT_PDF = 1;

  private final Presentation presentation;

  public PresentationEx(InputStream stream) throws IOException {
    this.presentation = new Presentation(stream);
  }

  public void save(OutputStream stream, int saveFormat) throws IOException {
    if (saveFormat != SAVE_FORMAT_PDF) {
      throw new IllegalArgumentException("Only PDF (1) is written by this stand-in: " + saveFormat);
    }
    presentation.saveToPdf(stream);
  }
}
