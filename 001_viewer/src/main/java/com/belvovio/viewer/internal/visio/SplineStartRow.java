/*
 * Fills a SplineStart from one spline-start row: beforeParse reads the IX and Del attributes, then
 * parseContent walks the row's child elements and sends each one named X, Y, A, B, C or D to its
 * matching append method. X, Y, A, B and C go through applyMeasure, and D goes through
 * applyFraction.
 */
package com.belvovio.viewer.internal.visio;

class SplineStartRow extends ElementLoader {
    private SplineStart splineStart;

    public SplineStartRow(SplineStart splineStart, ReadContext context) {
        super(splineStart.getNode(), context);
        this.splineStart = splineStart;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        holder.setValue("");
        // Each pass, nextElement puts the next child's name into holder; names other than the six
        // listed are skipped.
        while (attributes.nextElement(holder, "Row")) {
            if ("X".equals(holder.getValue())) {
                appendX();
            } else if ("Y".equals(holder.getValue())) {
                appendY();
            } else if ("A".equals(holder.getValue())) {
                appendA();
            } else if ("B".equals(holder.getValue())) {
                appendB();
            } else if ("C".equals(holder.getValue())) {
                appendC();
            } else if ("D".equals(holder.getValue())) {
                appendD();
            }
        }
    }

    @Override
    protected void registerHandlers() throws Exception {
        // The six keys here are the same names that parseContent checks, each mapped to a
        // one-element handler array.
        getHandlers().put("X", new ElementHandler[]{new ElementHandler(this, "LoadX")});
        getHandlers().put("Y", new ElementHandler[]{new ElementHandler(this, "LoadY")});
        getHandlers().put("A", new ElementHandler[]{new ElementHandler(this, "LoadA")});
        getHandlers().put("B", new ElementHandler[]{new ElementHandler(this, "LoadB")});
        getHandlers().put("C", new ElementHandler[]{new ElementHandler(this, "LoadC")});
        getHandlers().put("D", new ElementHandler[]{new ElementHandler(this, "LoadD")});
    }

    @Override
    protected void beforeParse() {
        // The current IX and Del values are given to readInt as its second argument, the fallback
        // value for these reads.
        splineStart.setIX(getAttributes().readInt("IX", splineStart.getIX()));
        splineStart.setDel(getAttributes().readInt("Del", splineStart.getDel()));
    }

    public void appendX() {
        applyMeasure(splineStart.getX());
    }

    public void appendY() {
        applyMeasure(splineStart.getY());
    }

    public void appendA() {
        applyMeasure(splineStart.getA());
    }

    public void appendB() {
        applyMeasure(splineStart.getB());
    }

    public void appendC() {
        applyMeasure(splineStart.getC());
    }

    /**
     * D is the only cell read as a fraction rather than a measure.
     */
    public void appendD() {
        applyFraction(splineStart.getD());
    }
}
