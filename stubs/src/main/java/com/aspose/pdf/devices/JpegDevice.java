package com.aspose.pdf.devices;

import com.aspose.pdf.Page;

import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Stand-in for the outside PDF engine's JPEG device (not served by any registry): renders a page
 * with Apache PDFBox at the resolution given and writes it as JPEG at the quality given (0-100).
 */
public class JpegDevice {

  private final Resolution resolution;
  private final int quality;

  public JpegDevice(Resolution resolution, int quality) {
    this.resolution = resolution;
    this.quality = quality;
  }

  /** Writes the page to the stream, which stays open. */
  public void process(Page page, OutputStream output) throws IOException {
    ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
    ImageWriteParam param = writer.getDefaultWriteParam();
    param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
    param.setCompressionQuality(quality / 100f);
    try (ImageOutputStream imageOutput = ImageIO.createImageOutputStream(output)) {
      writer.setOutput(imageOutput);
      writer.write(null, new IIOImage(page.renderImage(resolution.getDpi()), null, null), param);
    } finally {
      writer.dispose();
    }
  }
}
