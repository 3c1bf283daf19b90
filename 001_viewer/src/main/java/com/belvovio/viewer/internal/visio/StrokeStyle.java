package com.belvovio.viewer.internal.visio;

import java.awt.Graphics;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.ColorCube;
import javax.media.jai.ImageLayout;
import javax.media.jai.JAI;
import javax.media.jai.KernelJAI;
import javax.media.jai.RenderedOp;

import com.belvovio.viewer.internal.drawing.style.RasterImage2;

 class StrokeStyle {
    /**
     * Turns the image into 1-bit black and white by drawing it as grayscale and then applying an
     * ordered dither.
     */
    static RenderedImage dither(RasterImage2 image) {
        // Drawing into TYPE_BYTE_GRAY reduces the colours to one gray band, which the
        // one-dimensional colour cube expects.
        BufferedImage oimage = new BufferedImage(
                image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_GRAY);

        Graphics g = oimage.getGraphics();
        g.drawImage(image.getImage(), 0, 0, null);

        final ParameterBlock pb = new ParameterBlock();
        pb.addSource(oimage);
        // A single dimension with 2 levels, so every output pixel is index 0 or 1.
        pb.add(ColorCube.createColorCube(DataBuffer.TYPE_BYTE, 0, new int[]{2}));
        pb.add(KernelJAI.DITHER_MASK_441);

        ImageLayout layout = new ImageLayout();

        byte[] ct = new byte[]{(byte) 0x00, (byte) 0xFF};
        // The two-entry palette maps index 0 to black and index 1 to white.
        IndexColorModel cm = new IndexColorModel(1, 2, ct, ct, ct);

        layout.setColorModel(cm);

        final RenderingHints renderingHints = new RenderingHints(JAI.KEY_IMAGE_LAYOUT, layout);
        final RenderedOp image_r = JAI.create("ordereddither", pb, renderingHints);

        g.dispose();

        return image_r;
    }
}
