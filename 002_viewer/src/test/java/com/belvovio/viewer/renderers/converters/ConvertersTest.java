/*
 * Feeds Samples documents through each Converter and loads the returned bytes with PDFBox. Formats
 * that carry text are checked by their extracted text; slides and images are checked for one page
 * with an image on it. A PresentationConverter made for a type it cannot convert returns null.
 */
package com.belvovio.viewer.renderers.converters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.Samples;
import com.belvovio.viewer.domain.FileType;

import java.io.ByteArrayInputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

class ConvertersTest {

  @Test
  void eachConverterGivesPdfWithTheSourceContent() throws Exception {
    assertTrue(text(new WordProcessorConverter(), Samples.docx("Hello docx")).contains("Hello docx"));
    assertTrue(text(new SpreadsheetConverter(), Samples.xlsx(42)).contains("42"));
    String mail = text(new MailMessageConverter(), Samples.eml("Hi there", "Body text"));
    assertTrue(mail.contains("Hi there") && mail.contains("Body text"), mail);

    try (PDDocument slides = load(new PresentationConverter(FileType.PPTX), Samples.pptx("Slide"));
        PDDocument image = load(new ImagePdfConverter(FileType.PNG), Samples.png())) {
      assertEquals(1, slides.getNumberOfPages());
      assertTrue(hasImage(slides));
      assertEquals(1, image.getNumberOfPages());
      assertTrue(hasImage(image));
    }

    assertNull(new PresentationConverter(FileType.PDF).convert(new ByteArrayInputStream(Samples.pptx("x"))));
  }

  private static PDDocument load(Converter converter, byte[] source) throws Exception {
    // The caller owns the loaded document and must close it.
    return Loader.loadPDF(converter.convert(new ByteArrayInputStream(source)).toByteArray());
  }

  private static String text(Converter converter, byte[] source) throws Exception {
    try (PDDocument document = load(converter, source)) {
      return new PDFTextStripper().getText(document);
    }
  }

  private static boolean hasImage(PDDocument document) {
    // The method returns on the first XObject name found on page 1, so any XObject, image or form,
    // counts. A page with no XObjects gives false.
    for (COSName name : document.getPage(0).getResources().getXObjectNames()) {
      return name != null;
    }
    return false;
  }
}
