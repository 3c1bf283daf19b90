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
}
