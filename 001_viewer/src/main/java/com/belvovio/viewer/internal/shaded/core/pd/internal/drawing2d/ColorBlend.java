package com.belvovio.viewer.internal.shaded.core.pd.internal.drawing2d;

import com.belvovio.viewer.internal.foundation.drawing.DrColor;

/**
 * Colours at positions (0 to 1) of a gradient, as many of each as the blend was made with;
 * the colour slots start transparent and are filled in place.
 */
public class ColorBlend {
    private final DrColor[] items;
    private final float[] values;

    public ColorBlend(int count) {
        items = new DrColor[count];
        for (int i = 0; i < count; i++) {
            items[i] = new DrColor(0, 0, 0, 0);
        }
        values = new float[count];
    }

    public DrColor[] getItems() {
        return items;
    }

    public float[] getValues() {
        return values;
    }
}
