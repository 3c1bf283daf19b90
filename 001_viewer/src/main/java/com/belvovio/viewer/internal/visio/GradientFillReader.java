/*
 * Loops over the gradient element's children in document order, appending one stop per gs and
 * setting the angle from lin, and skips any other child.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads a gradient fill style (a:gradFill): its stops (a:gs) and its linear angle (a:lin).
 */
class GradientFillReader extends ElementLoader {
    private final GradientFillElement gradient;

    GradientFillReader(GradientFillElement gradient, ReadContext context) {
        super(gradient.getContext(), context);
        this.gradient = gradient;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 name = new ValueHolder4();
        while (reader.readNextChild(name, getSource().getName())) {
            if ("gs".equals(name.getValue())) {
                ShapeStyle stop = new ShapeStyle(getSource());
                // A missing pos attribute gives position 0, and the color is read into the stop's
                // own properties.
                stop.setPosition(reader.getInt("pos", 0));
                stop.setColor(SchemeColor.read(reader, stop.getProperties()));
                gradient.getStops().add(stop);
            } else if ("lin".equals(name.getValue())) {
                ThemableIntValue angle = new ThemableIntValue(0, Integer.MIN_VALUE);
                angle.setValue(reader.getInt("ang", 0));
                // A missing ang attribute gives 0, and the angle is stored through setWidth.
                gradient.setWidth(angle);
            }
        }
    }
}
