package com.belvovio.viewer.internal.pdf.objects3;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawn shape and the text runs drawn on it, in drawing order.
 */
public class PaintedShape {
    private final List<TextElement2> elements = new ArrayList<>();

    public void addElement(TextElement2 element) {
        elements.add(element);
    }

    public List<TextElement2> getElements() {
        return elements;
    }
}
