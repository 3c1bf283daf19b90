/*
 * Holds the spline start row: an index ix, a del flag, X, Y, A, B and C measure values and a D
 * theme value, each initialized to a sentinel meaning unset. A SplineStartNode places the row in
 * the node tree; it is named with ix and counts as empty while isEmptyStart holds. applyTo opens a
 * spline in PathGeometryBuilder through startSpline. hasAnyValue reports whether any of the six
 * values carries usable text.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

public class SplineStart extends Coordinate {
    private int del;
    private int ix;
    private MeasureValue xValue;
    private MeasureValue yValue;
    private MeasureValue aValue;
    private MeasureValue bValue;
    private MeasureValue cValue;
    private ThemeValue dValue;
    private NamedNode node;

    public SplineStart() {
        del = 0;
        // Integer.MIN_VALUE stands for no index, and both isEmptyStart and the node name see this
        // value.
        ix = Integer.MIN_VALUE;
        xValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        yValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        aValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        bValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        cValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        // D is a ThemeValue rather than a MeasureValue, so its unset pair is two Integer.MIN_VALUE
        // ints.
        dValue = new ThemeValue(Integer.MIN_VALUE, Integer.MIN_VALUE);
        node = new SplineStartNode(this);
    }

    /**
     * Same starting state as the public constructor, with the node created under the given parent.
     */
    SplineStart(NamedNode parent) {
        del = 0;
        ix = Integer.MIN_VALUE;
        xValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        yValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        aValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        bValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        cValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        dValue = new ThemeValue(Integer.MIN_VALUE, Integer.MIN_VALUE);
        node = new SplineStartNode(this, parent);
    }

    @Override
    NamedNode getNode() {
        return node;
    }

    /**
     * The copy gets a node of its own, so adding it to a section leaves the original's node where
     * it is.
     */
    @Override
    public Object deepClone() throws Exception {
        SplineStart copy = (SplineStart) super.deepClone();
        copy.node = new SplineStartNode(copy, node.getParent());
        return copy;
    }

    @Override
    String getTypeName() {
        return "SplineStart";
    }

    /**
     * Since && binds tighter than ||, each line is one test and any single passing value makes the
     * result true. For example, an X text of 0 with all others empty gives true, while Inh
     * everywhere gives false.
     */
    boolean hasAnyValue() {
        return xValue.getUfe().getText().length() > 0 && !"Inh".equals(xValue.getUfe().getText()) ||
                yValue.getUfe().getText().length() > 0 && !"Inh".equals(yValue.getUfe().getText()) ||
                aValue.getUfe().getText().length() > 0 && !"Inh".equals(aValue.getUfe().getText()) ||
                bValue.getUfe().getText().length() > 0 && !"Inh".equals(bValue.getUfe().getText()) ||
                cValue.getUfe().getText().length() > 0 && !"Inh".equals(cValue.getUfe().getText()) ||
                dValue.getUfe().getText().length() > 0 && !"Inh".equals(dValue.getUfe().getText());
    }

    /**
     * True only while del is 0, ix is unset and all six values report isDefault; D is checked here
     * as well as in hasAnyValue.
     */
    boolean isEmptyStart() {
        return (del == 0 &&
                ix == Integer.MIN_VALUE &&
                xValue.isDefault() &&
                yValue.isDefault() &&
                aValue.isDefault() &&
                bValue.isDefault() &&
                cValue.isDefault() &&
                dValue.isDefault());
    }

    @Override
    public int getIX() {
        return ix;
    }

    @Override
    public void setIX(int value) {
        ix = value;
    }

    @Override
    public int getDel() {
        return del;
    }

    @Override
    public void setDel(int value) {
        del = value;
    }

    public MeasureValue getX() {
        return xValue;
    }

    public void setX(MeasureValue value) {
        xValue = value;
    }

    public MeasureValue getY() {
        return yValue;
    }

    public void setY(MeasureValue value) {
        yValue = value;
    }

    public MeasureValue getA() {
        return aValue;
    }

    public void setA(MeasureValue value) {
        aValue = value;
    }

    public MeasureValue getB() {
        return bValue;
    }

    public void setB(MeasureValue value) {
        bValue = value;
    }

    public MeasureValue getC() {
        return cValue;
    }

    public void setC(MeasureValue value) {
        cValue = value;
    }

    public ThemeValue getD() {
        return dValue;
    }

    public void setD(ThemeValue value) {
        dValue = value;
    }

    /**
     * Unlike SplineKnot, which adds a knot, this row starts a new spline on the builder.
     */
    @Override
    void applyTo(PathGeometryBuilder builder) {
        builder.startSpline(this);
    }

    /**
     * Tree node for one start row; emptiness is delegated, so the row's state decides whether the
     * node counts as empty.
     */
    class SplineStartNode extends NamedNode {
        private SplineStart start;

        SplineStartNode(SplineStart start) {
            this(start, null);
        }

        SplineStartNode(SplineStart start, NamedNode parent) {
            super(start.getTypeName(), parent);
            this.start = start;
        }

        @Override
        boolean isEmptyNode() {
            return start.isEmptyStart();
        }

        @Override
        protected String getNodeName() {
            // Appends ix in brackets, e.g. [5] for ix 5.
            return super.getNodeName() + MessageFormatter.format("[{0}]", new Object[]{start.getIX()});
        }
    }
}
