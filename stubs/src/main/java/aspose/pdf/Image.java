package aspose.pdf;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Stand-in for the outside PDF engine's older image paragraph (not served by any registry).
 */
public class Image {

  private final ImageInfo imageInfo = new ImageInfo();

  public Image(Section section) {
  }

  public ImageInfo getImageInfo() {
    return imageInfo;
  }

  /**
   * The image data and its size on the page in points (0 = the image's own size). The stream
   * set is read at once, so getImageStream() can hand it out again.
   */
  public static class ImageInfo {

    byte[] data;
    float fixWidth;
    float fixHeight;

    public void setImageStream(InputStream imageStream) {
      try {
        this.data = imageStream.readAllBytes();
      } catch (IOException ex) {
        throw new UncheckedIOException(ex);
      }
    }

    public InputStream getImageStream() {
      return new ByteArrayInputStream(data);
    }

    public void setFixWidth(float fixWidth) {
      this.fixWidth = fixWidth;
    }

    public void setFixHeight(float fixHeight) {
      this.fixHeight = fixHeight;
    }

    /** Kept for the caller; the stand-in reads every type through ImageIO. */
    public void setImageFileType(int imageFileType) {
    }
  }
}
