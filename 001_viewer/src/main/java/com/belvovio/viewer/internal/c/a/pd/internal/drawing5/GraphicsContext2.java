package com.belvovio.viewer.internal.c.a.pd.internal.drawing5;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A device that draws pages onto an image: each page canvas starts white, at one pixel per
 * page unit from the image's top-left corner.
 */
public class GraphicsContext2 extends GraphicsContext {
    private final BufferedImage image;
    private int pageCount;

    public GraphicsContext2(BufferedImage image) {
        super(image.createGraphics());
        this.image = image;
    }

    private GraphicsContext2(BufferedImage image, Graphics2D graphics) {
        super(graphics);
        this.image = image;
    }

    /**
     * A copy draws on the same image.
     */
    @Override
    protected GraphicsContext newCopy(Graphics2D graphics) {
        return new GraphicsContext2(image, graphics);
    }

    public BufferedImage getImage() {
        return image;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Starts a page canvas of the size; false when there is nothing to draw on.
     */
    public boolean beginCanvas(float width, float height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        Graphics2D g = getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, (int) Math.ceil(width), (int) Math.ceil(height));
        pageCount++;
        return true;
    }

    public void endCanvas() {
    }
}
