package com.belvovio.viewer.stubs;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

/**
 * Helper of the stand-ins in this module (not outside code): lays text and images out plainly,
 * top to bottom, on A4 pages with Apache PDFBox, and saves the result as PDF.
 */
public class PlainPdfWriter {

  private static final float MARGIN = 50;
  private static final float FONT_SIZE = 11;
  private static final float LEADING = 14;

  private final PDDocument document = new PDDocument();
  private final PDFont font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
  private PDPageContentStream content;
  private float y;

  /** Adds text; each line break starts a new line and long lines wrap at word boundaries. */
  public void addText(String text) throws IOException {
    for (String line : text.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1)) {
      StringBuilder current = new StringBuilder();
      for (String word : printable(line).split(" ")) {
        String candidate = current.length() == 0 ? word : current + " " + word;
        if (current.length() > 0 && width(candidate) > PDRectangle.A4.getWidth() - 2 * MARGIN) {
          writeLine(current.toString());
          current.setLength(0);
          current.append(word);
        } else {
          current.setLength(0);
          current.append(candidate);
        }
      }
      writeLine(current.toString());
    }
  }

  /** Adds an image at 72 dpi, scaled down to fit the page when larger. */
  public void addImage(BufferedImage image) throws IOException {
    float maxWidth = PDRectangle.A4.getWidth() - 2 * MARGIN;
    float maxHeight = PDRectangle.A4.getHeight() - 2 * MARGIN;
    float scale = Math.min(1, Math.min(maxWidth / image.getWidth(), maxHeight / image.getHeight()));
    float w = image.getWidth() * scale;
    float h = image.getHeight() * scale;
    if (content == null || y - h < MARGIN) {
      newPage();
    }
    y -= h;
    content.drawImage(LosslessFactory.createFromImage(document, image), MARGIN, y, w, h);
    y -= LEADING;
  }

  /** Adds a page of the given size in points filled with the image. */
  public void addImagePage(BufferedImage image, float width, float height) throws IOException {
    closeContent();
    PDPage page = new PDPage(new PDRectangle(width, height));
    document.addPage(page);
    PDImageXObject xObject = LosslessFactory.createFromImage(document, image);
    try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
      stream.drawImage(xObject, 0, 0, width, height);
    }
  }

  /** Writes the PDF; a document with nothing in it still gets one empty page. */
  public void save(OutputStream out) throws IOException {
    if (document.getNumberOfPages() == 0) {
      newPage();
    }
    closeContent();
    document.save(out);
    document.close();
  }

  private void writeLine(String line) throws IOException {
    if (content == null || y - LEADING < MARGIN) {
      newPage();
    }
    y -= LEADING;
    content.beginText();
    content.setFont(font, FONT_SIZE);
    content.newLineAtOffset(MARGIN, y);
    content.showText(line);
    content.endText();
  }

  private void newPage() throws IOException {
    closeContent();
    PDPage page = new PDPage(PDRectangle.A4);
    document.addPage(page);
    content = new PDPageContentStream(document, page);
    y = PDRectangle.A4.getHeight() - MARGIN;
  }

  private void closeContent() throws IOException {
    if (content != null) {
      content.close();
      content = null;
    }
  }

  private float width(String text) throws IOException {
    return font.getStringWidth(text) / 1000 * FONT_SIZE;
  }

  // The standard font covers Latin text only; other characters are shown as '?'.
  private String printable(String line) {
    StringBuilder sb = new StringBuilder();
    for (char c : line.replace("\t", "    ").toCharArray()) {
      try {
        font.encode(String.valueOf(c));
        sb.append(c);
      } catch (IllegalArgumentException | IOException ex) {
        sb.append('?');
      }
    }
    return sb.toString();
  }
}
