/*
 * Formats the points exposed by the GeometryIndex base as percentages of a given dimension, joined
 * into one comma- and semicolon-separated string.
 */
package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.calendars2.InvokeContext;
import com.belvovio.viewer.internal.drawing.paths.GeometryData;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.DoubleUtil;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.MathHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.text.encodings.TextBuilder;

class PercentageFormatter extends GeometryData.GeometryIndex {

    /**
     * Every value is formatted with this fixed en-us context, whatever the default locale.
     */
    private static final InvokeContext usLocale = new InvokeContext("en-us");

    public PercentageFormatter(GeometryData geometryData) {
        super(geometryData);
    }

    /**
     * Turns value into a percentage of dimension, rounds it to 4 decimals and formats it with the
     * R pattern; 25 of 200 gives 12.5.
     */
    private static String formatPercent(float value, float dimension) {
        return DoubleUtil.format(MathHelper.Round((double) (value * 100.0f / dimension), 4), "R", usLocale);
    }

    /**
     * Each written value gets a leading comma. x is skipped when it is -1, and y or z when it is
     * 0, but placeholder commas keep later values in position, so (-1, 0, 10) with factor 200
     * yields ",,,5".
     */
    public String formatCoordinates(float factor) {
        TextBuilder b = new TextBuilder();
        int count = getCount();
        for (int index = 0; index < count; index++) {
            float x = getX(index);
            float y = getY(index);
            float z = getZ(index);

            if (x != -1.0f) {
                b.append(StringHelper.concat(new Object[]{Character.valueOf(','), formatPercent(x, factor)}));
            } else if (y != 0.0f || z != 0.0f) {
                b.append(',');
            }

            if (y != 0.0f) {
                b.append(StringHelper.concat(new Object[]{Character.valueOf(','), formatPercent(y, factor)}));
            } else if (z != 0.0f) {
                b.append(',');
            }

            if (z != 0.0f) {
                b.append(StringHelper.concat(new Object[]{Character.valueOf(','), formatPercent(z, factor)}));
            }

            // A point that writes nothing adds no second ';' after a previous one. All trailing
            // ';' characters are trimmed at the end.
            if (b.getLength() == 0 || b.charAt(b.getLength() - 1) != ';') {
                b.append(';');
            }
        }
        return StringHelper.trimEnd(b.toString(), new char[]{';'});
    }
}
