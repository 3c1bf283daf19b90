package com.belvovio.viewer.internal.c.a.pd.internal.aps.device;

import com.belvovio.viewer.internal.c.a.pd.internal.brushes2.GraphicsPath;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.GraphicsContext;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.SubjectBlock;
import com.belvovio.viewer.internal.drawing5.Matrix2;

/**
 * The drawing steps a page writer asks a device for.
 */
public final class ApsRendering {
    private ApsRendering() {
    }

    /**
     * Draws the chosen path or text under the transform and inside the clip.
     */
    public static void renderPath(GraphicsContext gc, Matrix2 transform, GraphicsPath clip) {
        gc.render(transform, clip);
    }

    public static void renderText(GraphicsContext gc, String text, float x, float y, float advance, SubjectBlock runs) {
        gc.setText(text, x, y, advance, runs);
    }

    /**
     * As {@link #renderText}; right-to-left text is laid out by the font in its own direction.
     */
    public static void renderTextWithFlag(GraphicsContext gc, String text, float x, float y, float advance, SubjectBlock runs, boolean rightToLeft) {
        gc.setText(text, x, y, advance, runs);
    }

    public static long getStreamPosition(GraphicsContext gc) {
        return gc.getOutputLength();
    }
}
