package com.belvovio.viewer.internal.pdf.objects3;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of drawn elements with its extent: X is its width and Y its height, in points.
 */
public class Transform2 {
    private final float x;
    private final float y;
    private final List<Object> elements = new ArrayList<>();

    public Transform2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void addElement(Object element) {
        elements.add(element);
    }

    /**
     * The element at the index, or null past the end.
     */
    public Object getElement(int index) {
        return index < elements.size() ? elements.get(index) : null;
    }
}
