package com.belvovio.viewer.internal.imaging.core.metafiles.engine.page;

import java.awt.Dimension;

/**
 * Page sizes in pixels at 96 dpi.
 */
public final class PageSizes {
    private PageSizes() {
    }

    /**
     * A Letter page (8.5 x 11 inches).
     */
    public static Dimension getDefaultSize() {
        return new Dimension(816, 1056);
    }
}
