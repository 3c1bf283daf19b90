/*
 * Reads a word-processing file into plain text plus a list of decoded images, choosing the reader
 * from the first bytes or from MHTML load format 51, and on save writes all the text first and the
 * images after it through PlainPdfWriter.
 */
package com.aspose.words;

import com.belvovio.viewer.stubs.PlainPdfWriter;

import jakarta.mail.BodyPart;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeUtility;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;
import javax.swing.text.rtf.RTFEditorKit;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;

/**
 * Stand-in for the outside word-processing engine's document (not served by any registry): reads
 * the text and pictures of DOCX (Apache POI XWPF), DOC (POI HWPF), RTF, HTML, MHTML (Jakarta Mail)
 * or plain text, and saves them laid out plainly as PDF.
 */
public class Document {

  private static final int MHTML = 51;
  private static final int SAVE_FORMAT_PDF = 40;

  private final StringBuilder text = new StringBuilder();
  private final List<BufferedImage> images = new ArrayList<>();

  public Document(InputStream stream) throws Exception {
    this(stream, new LoadOptions());
  }

  public Document(InputStream stream, LoadOptions loadOptions) throws Exception {
    byte[] data = stream.readAllBytes();
    String start = new String(data, 0, Math.min(data.length, 16), StandardCharsets.ISO_8859_1);
    if (loadOptions.getLoadFormat() == MHTML || start.startsWith("MIME-Version:")) {
      readMime(new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(data)));
    } else if (start.startsWith("PK")) {
      try (XWPFDocument docx = new XWPFDocument(new ByteArrayInputStream(data))) {
        text.append(new XWPFWordExtractor(docx).getText());
        for (XWPFPictureData picture : docx.getAllPictures()) {
          addImage(picture.getData());
        }
      }
    } else if (start.startsWith("\u00D0\u00CF\u0011\u00E0")) {
      try (HWPFDocument doc = new HWPFDocument(new ByteArrayInputStream(data))) {
        text.append(new WordExtractor(doc).getText());
        for (Picture picture : doc.getPicturesTable().getAllPictures()) {
          addImage(picture.getContent());
        }
      }
    } else if (start.startsWith("{\\rtf")) {
      javax.swing.text.Document rtf = new RTFEditorKit().createDefaultDocument();
      new RTFEditorKit().read(new ByteArrayInputStream(data), rtf, 0);
      text.append(rtf.getText(0, rtf.getLength()));
    } else {
      String content = new String(data, StandardCharsets.UTF_8);
      text.append(content.stripLeading().startsWith("<") ? htmlToText(content) : content);
    }
  }

  /**
   * Any format but 40 throws in this stub, unlike Aspose.Words, which also saves to formats such
   * as DOCX.
   */
  public void save(OutputStream stream, int saveFormat) throws IOException {
    if (saveFormat != SAVE_FORMAT_PDF) {
      throw new IllegalArgumentException("Only PDF (40) is written by this stand-in: " + saveFormat);
    }
    save(stream, new PdfSaveOptions());
  }

  /**
   * The options are ignored and the text is written unformatted ahead of every image in this stub,
   * unlike Aspose.Words, which applies the options and keeps the document's layout.
   */
  public void save(OutputStream stream, PdfSaveOptions saveOptions) throws IOException {
    PlainPdfWriter writer = new PlainPdfWriter();
    writer.addText(text.toString());
    for (BufferedImage image : images) {
      writer.addImage(image);
    }
    writer.save(stream);
  }

  private void readMime(MimeMessage message) throws MessagingException, IOException {
    for (String header : new String[] {"From", "To", "Cc", "Date", "Subject"}) {
      String value = message.getHeader(header, ", ");
      if (value != null) {
        text.append(header).append(": ").append(MimeUtility.decodeText(value)).append('\n');
      }
    }
    text.append('\n');
    readPart(message);
  }

  private void readPart(Part part) throws MessagingException, IOException {
    if (part.isMimeType("multipart/alternative")) {
      // The alternatives say the same; the plain one if there is one, else the first.
      Multipart alternatives = (Multipart) part.getContent();
      BodyPart chosen = alternatives.getBodyPart(0);
      for (int i = 0; i < alternatives.getCount(); i++) {
        if (alternatives.getBodyPart(i).isMimeType("text/plain")) {
          chosen = alternatives.getBodyPart(i);
        }
      }
      readPart(chosen);
    } else if (part.isMimeType("multipart/*")) {
      Multipart parts = (Multipart) part.getContent();
      for (int i = 0; i < parts.getCount(); i++) {
        readPart(parts.getBodyPart(i));
      }
    } else if (part.isMimeType("text/html")) {
      text.append(htmlToText(part.getContent().toString())).append('\n');
    } else if (part.isMimeType("text/*")) {
      text.append(part.getContent()).append('\n');
    } else if (part.isMimeType("image/*")) {
      addImage(part.getInputStream().readAllBytes());
    } else if (part.isMimeType("message/rfc822")) {
      readMime((MimeMessage) part.getContent());
    }
  }

  private void addImage(byte[] data) throws IOException {
    BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
    if (image != null) {
      images.add(image);
    }
  }

  private static String htmlToText(String html) throws IOException {
    StringBuilder sb = new StringBuilder();
    new ParserDelegator().parse(new StringReader(html), new HTMLEditorKit.ParserCallback() {
      @Override
      public void handleText(char[] data, int pos) {
        sb.append(data);
      }

      @Override
      public void handleStartTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
        if (tag.isBlock()) {
          sb.append('\n');
        }
      }

      @Override
      public void handleEndTag(HTML.Tag tag, int pos) {
        if (tag.isBlock()) {
          sb.append('\n');
        }
      }

      @Override
      public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
        if (tag == HTML.Tag.BR) {
          sb.append('\n');
        }
      }
    }, true);
    return sb.toString();
  }
}
