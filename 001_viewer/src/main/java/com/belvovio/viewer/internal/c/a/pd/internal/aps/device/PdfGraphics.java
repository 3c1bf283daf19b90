/*
 * Builds on a Java2D drawing context to collect PDF output. flush snapshots the current target
 * image into a growing list. The bookmark and link calls stamp their strings with the number of
 * snapshots taken so far, so the page a mark lands on depends on when it is called relative to
 * flush. reset empties all three lists, and newPage adds no behaviour of its own.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.aps.device;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.GraphicsContext2;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.OutlineSink;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.PageDevice;

import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * The device of PDF output: each page is drawn into its own image, and the bookmarks and links
 * of the pages are recorded ("page:level:title", "page->target"), ready for a PDF writer.
 */
public class PdfGraphics extends GraphicsContext2 implements PageDevice, OutlineSink {
    /**
     * Snapshots taken by flush, in order; the size of this list is the page number stamped onto
     * outlines and links.
     */
    private final List<BufferedImage> pageImages = new ArrayList<>();
    private final List<String> outlines = new ArrayList<>();
    private final List<String> links = new ArrayList<>();

    public PdfGraphics(BufferedImage page) {
        super(page);
    }

    public List<BufferedImage> getPageImages() {
        return pageImages;
    }

    public List<String> getOutlines() {
        return outlines;
    }

    public List<String> getLinks() {
        return links;
    }

    @Override
    public void reset() {
        pageImages.clear();
        outlines.clear();
        links.clear();
    }

    @Override
    public void newPage() {
    }

    /**
     * Keeps a copy of the page drawn so far.
     */
    @Override
    public void flush() {
        // Copies into a fresh ARGB image of the target's width and height, so later drawing on the
        // shared target leaves snapshots already kept unchanged.
        BufferedImage copy = new BufferedImage(getImage().getWidth(), getImage().getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = copy.getGraphics();
        try {
            g.drawImage(getImage(), 0, 0, null);
        } finally {
            // Disposing in finally releases the copy's graphics even if drawImage throws.
            g.dispose();
        }
        pageImages.add(copy);
    }

    @Override
    public void addTag(String name) {
        // The page part is the count of pages flushed so far, so a tag added before the first
        // flush is recorded as "0->intro", and one added after two flushes as "2->intro".
        links.add(pageImages.size() + "->" + name);
    }

    @Override
    public void addMarker(int pageIndex) {
        links.add(pageImages.size() + "->" + pageIndex);
    }

    @Override
    public void addOutline(int level, String title) {
        outlines.add(pageImages.size() + ":" + level + ":" + title);
    }

    @Override
    public void addOutlineAt(Point2D point, int level, String title) {
        // The point is dropped; only the page count, level and title are recorded, exactly as
        // addOutline does.
        addOutline(level, title);
    }
}
