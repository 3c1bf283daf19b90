package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.pdf.objects3.TextElement2;

/**
 * The text runs of a laid-out line, in order.
 */
class ShapeCollection3 extends Collection {
    public void add(TextElement2 run) {
        getList().add(run);
    }

    public TextElement2 getShape(int index) {
        return (TextElement2) getList().get(index);
    }

    /**
     * Same as {@link #getShape(int)}: the run of the line at the index.
     */
    public TextElement2 getLineAt(int index) {
        return getShape(index);
    }
}
