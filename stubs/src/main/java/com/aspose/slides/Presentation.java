package com.aspose.slides;

import com.belvovio.viewer.stubs.PlainPdfWriter;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;

/**
 * Stand-in for the outside presentation engine's presentation (not served by any registry):
 * reads PPT or PPTX with Apache POI, draws each slide to an image and saves one PDF page per
 * slide, of the slide's size.
 */
public class Presentation {

  // Slides are drawn at twice their size in points, so the page image stays sharp.
  private static final int SCALE = 2;

  private final SlideShow<?, ?> slideShow;

  public Presentation(InputStream stream) throws IOException {
    this.slideShow = SlideShowFactory.create(stream);
  }

  public void saveToPdf(OutputStream stream) throws IOException {
    Dimension size = slideShow.getPageSize();
    PlainPdfWriter writer = new PlainPdfWriter();
    for (Slide<?, ?> slide : slideShow.getSlides()) {
      BufferedImage image = new BufferedImage(size.width * SCALE, size.height * SCALE, BufferedImage.TYPE_INT_RGB);
      Graphics2D graphics = image.createGraphics();
      graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      graphics.setPaint(java.awt.Color.WHITE);
      graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
      graphics.scale(SCALE, SCALE);
      slide.draw(graphics);
      graphics.dispose();
      writer.addImagePage(image, size.width, size.height);
    }
    writer.save(stream);
    slideShow.close();
  }
}
