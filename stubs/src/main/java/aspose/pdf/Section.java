package aspose.pdf;

import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.common.PDRectangle;

/**
 * Stand-in for the outside PDF engine's older section model (not served by any registry): an A4
 * page layout and the paragraphs laid out on it.
 */
public class Section {

  private final Paragraphs paragraphs = new Paragraphs();
  private final PageInfo pageInfo = new PageInfo();

  public Paragraphs getParagraphs() {
    return paragraphs;
  }

  public PageInfo getPageInfo() {
    return pageInfo;
  }

  /** The paragraphs of a section; images are the only kind the stand-in lays out. */
  public static class Paragraphs {

    final List<Image> list = new ArrayList<>();

    public void add(Image image) {
      list.add(image);
    }
  }

  /** Page size in points and margins. */
  public static class PageInfo {

    private final MarginInfo margin = new MarginInfo();

    public MarginInfo getMargin() {
      return margin;
    }

    public float getPageWidth() {
      return PDRectangle.A4.getWidth();
    }

    float getPageHeight() {
      return PDRectangle.A4.getHeight();
    }
  }

  /** Margins in points; 72 on each side until set. */
  public static class MarginInfo {

    private float left = 72;
    private float right = 72;
    private float top = 72;
    private float bottom = 72;

    public float getLeft() {
      return left;
    }

    public void setLeft(float left) {
      this.left = left;
    }

    public float getRight() {
      return right;
    }

    public void setRight(float right) {
      this.right = right;
    }

    float getTop() {
      return top;
    }

    public void setTop(float top) {
      this.top = top;
    }

    float getBottom() {
      return bottom;
    }

    public void setBottom(float bottom) {
      this.bottom = bottom;
    }
  }
}
