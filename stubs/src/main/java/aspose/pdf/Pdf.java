package aspose.pdf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;

/**
 * Stand-in for the outside PDF engine's older document model (not served by any registry): each
 * section becomes A4 pages with its images stacked from the top margin, written with Apache
 * PDFBox.
 */
public class Pdf {

  // Gap between an image and the left and right margins, as the callers count it.
  private static final float PADDING = 10;
  // An image without a fixed size is shown at 96 dpi.
  private static final float POINTS_PER_PIXEL = 0.75f;

  private final Sections sections = new Sections();

  public Sections getSections() {
    return sections;
  }

  public void save(OutputStream outputStream) throws IOException {
    try (PDDocument document = new PDDocument()) {
      for (Section section : sections.list) {
        writeSection(document, section);
      }
      document.save(outputStream);
    }
  }

  private static void writeSection(PDDocument document, Section section) throws IOException {
    Section.PageInfo pageInfo = section.getPageInfo();
    Section.MarginInfo margin = pageInfo.getMargin();
    float left = margin.getLeft() + PADDING;
    float boxWidth = pageInfo.getPageWidth() - left - margin.getRight() - PADDING;
    float top = pageInfo.getPageHeight() - margin.getTop();
    float bottom = margin.getBottom();
    PDPage page = newPage(document, pageInfo);
    float y = top;
    for (Image image : section.getParagraphs().list) {
      Image.ImageInfo info = image.getImageInfo();
      BufferedImage picture = ImageIO.read(new ByteArrayInputStream(info.data));
      float w = info.fixWidth > 0 ? info.fixWidth : picture.getWidth() * POINTS_PER_PIXEL;
      float h = info.fixHeight > 0 ? info.fixHeight : picture.getHeight() * POINTS_PER_PIXEL;
      float scale = Math.min(1, Math.min(boxWidth / w, (top - bottom) / h));
      w *= scale;
      h *= scale;
      if (y - h < bottom) {
        page = newPage(document, pageInfo);
        y = top;
      }
      y -= h;
      try (PDPageContentStream content = new PDPageContentStream(document, page,
          PDPageContentStream.AppendMode.APPEND, true)) {
        content.drawImage(LosslessFactory.createFromImage(document, picture), left, y, w, h);
      }
    }
  }

  private static PDPage newPage(PDDocument document, Section.PageInfo pageInfo) {
    PDPage page = new PDPage(new PDRectangle(pageInfo.getPageWidth(), pageInfo.getPageHeight()));
    document.addPage(page);
    return page;
  }

  /** The sections of a document, in order. */
  public static class Sections {

    private final List<Section> list = new ArrayList<>();

    public Section add() {
      Section section = new Section();
      list.add(section);
      return section;
    }
  }
}
