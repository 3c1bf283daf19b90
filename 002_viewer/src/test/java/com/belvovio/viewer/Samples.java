/*
 * Builds small documents of each format the viewer handles in memory, with Apache PDFBox, Apache
 * POI, plain MIME text and ImageIO, so tests need no fixture files. Each method returns the
 * finished file as bytes. The PDFBox and POI builders close their document and output stream
 * through try-with-resources.
 */
package com.belvovio.viewer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/** Small documents of each type, built in code for the tests. */
public final class Samples {

  private Samples() {
  }

  /**
   * Makes one US Letter page per text, in order, drawn in 36-point Helvetica at 72, 600 points
   * from the bottom-left. Passing no texts gives a PDF with no pages.
   */
  public static byte[] pdf(String... pageTexts) throws IOException {
    try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
      for (String text : pageTexts) {
        PDPage page = new PDPage();
        document.addPage(page);
        // Closing the content stream finishes the page's drawing before the next page is added or
        // the document is saved.
        try (PDPageContentStream content = new PDPageContentStream(document, page)) {
          content.beginText();
          content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 36);
          content.newLineAtOffset(72, 600);
          content.showText(text);
          content.endText();
        }
      }
      document.save(out);
      return out.toByteArray();
    }
  }

  public static byte[] docx(String text) throws IOException {
    try (XWPFDocument document = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
      document.createParagraph().createRun().setText(text);
      document.write(out);
      return out.toByteArray();
    }
  }

  /**
   * Makes one sheet named Sheet1 with the number in cell A1 and no other cells.
   */
  public static byte[] xlsx(double a1) throws IOException {
    try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
      workbook.createSheet("Sheet1").createRow(0).createCell(0).setCellValue(a1);
      workbook.write(out);
      return out.toByteArray();
    }
  }

  /**
   * Makes one slide with a single text box, anchored at 50, 50 and sized 500 by 100 points,
   * holding the text in 40-point type.
   */
  public static byte[] pptx(String text) throws IOException {
    try (XMLSlideShow slides = new XMLSlideShow(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
      XSLFTextBox box = slides.createSlide().createTextBox();
      box.setAnchor(new Rectangle(50, 50, 500, 100));
      box.setText(text).setFontSize(40.0);
      slides.write(out);
      return out.toByteArray();
    }
  }

  /**
   * Each header ends with CRLF, and a blank line separates the headers from the body. The message
   * is single-part UTF-8 plain text, and the subject and body go in as given, unencoded.
   */
  public static byte[] eml(String subject, String body) {
    return ("From: ann@example.com\r\nTo: bob@example.com\r\nSubject: " + subject
        + "\r\nMIME-Version: 1.0\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + body + "\r\n")
        .getBytes(StandardCharsets.UTF_8);
  }

  /** A red square on white. */
  public static byte[] png() throws IOException {
    // The image is 40 by 40 pixels: a white ground with a 20-by-20 red square from 10, 10. So 400
    // of its 1600 pixels are red.
    BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics = image.createGraphics();
    graphics.setColor(Color.WHITE);
    graphics.fillRect(0, 0, 40, 40);
    graphics.setColor(Color.RED);
    graphics.fillRect(10, 10, 20, 20);
    graphics.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return out.toByteArray();
  }
}
