package com.belvovio.viewer.internal.c.a.pd.internal.aps.device;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.GraphicsContext2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Rectangle2;
import com.belvovio.viewer.internal.foundation.rendering.Page2;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A device that collects APS pages (in groups, one per document) and the link boxes placed on
 * them, besides drawing on its Java2D target.
 */
public class ApsDevice extends GraphicsContext2 {
    private final List<List<Page2>> pages = new ArrayList<>();
    private final Map<Integer, List<Rectangle2>> pageBoxes = new LinkedHashMap<>();

    public ApsDevice(BufferedImage image) {
        super(image);
    }

    /**
     * Starts a page: besides drawing its background, records an APS page of that size in the
     * first group.
     */
    @Override
    public boolean beginCanvas(float width, float height) {
        if (!super.beginCanvas(width, height)) {
            return false;
        }
        if (pages.isEmpty()) {
            pages.add(new ArrayList<Page2>());
        }
        pages.get(0).add(new Page2(width, height));
        return true;
    }

    /**
     * The live list of page groups.
     */
    public List<List<Page2>> getPages() {
        return pages;
    }

    /**
     * Records a link box on a page (1-based).
     */
    public void putPageBox(int pageNumber, Rectangle2 box) {
        pageBoxes.computeIfAbsent(pageNumber, k -> new ArrayList<>()).add(box);
    }

    public List<Rectangle2> getPageBoxes(int pageNumber) {
        return pageBoxes.getOrDefault(pageNumber, new ArrayList<>());
    }
}
