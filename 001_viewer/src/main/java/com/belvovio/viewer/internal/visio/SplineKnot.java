/*
 * Holds one spline knot row: an index ix, a del flag and X, Y and A measure values, each starting
 * at a sentinel that marks it unset. Every instance owns a SplineKnotNode whose emptiness follows
 * isEmptyKnot and whose name carries ix. During path building, applyTo hands the knot to
 * PathGeometryBuilder.addSplineKnot. hasValidCoordinates tells whether all three values carry
 * usable text.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

public class SplineKnot extends Coordinate {
    private int del;
    private int ix;
    private MeasureValue xValue;
    private MeasureValue yValue;
    private MeasureValue aValue;
    private NamedNode node;

    public SplineKnot() {
        del = 0;
        // Integer.MIN_VALUE stands for no index; isEmptyKnot tests for exactly this value.
        ix = Integer.MIN_VALUE;
        // -Double.MAX_VALUE with Integer.MIN_VALUE is the pair passed for every unset measure
        // value in this class.
        xValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        yValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        aValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        node = new SplineKnotNode(this);
    }

    /**
     * Same starting state as the public constructor, but the node is created under the given
     * parent.
     */
    SplineKnot(NamedNode parent) {
        del = 0;
        ix = Integer.MIN_VALUE;
        xValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        yValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        aValue = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
        node = new SplineKnotNode(this, parent);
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
        SplineKnot copy = (SplineKnot) super.deepClone();
        copy.node = new SplineKnotNode(copy, node.getParent());
        return copy;
    }

    @Override
    String getTypeName() {
        return "SplineKnot";
    }

    /**
     * True only while del is 0, ix is unset and each measure value reports isDefault.
     */
    boolean isEmptyKnot() {
        return del == 0 &&
                ix == Integer.MIN_VALUE &&
                xValue.isDefault() &&
                yValue.isDefault() &&
                aValue.isDefault();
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

    @Override
    void applyTo(PathGeometryBuilder builder) {
        builder.addSplineKnot(this);
    }

    /**
     * Requires all three values to have getUfe text that is non-empty and not Inh, so one empty or
     * Inh value fails the knot. SplineStart.hasAnyValue, by contrast, needs just one.
     */
    boolean hasValidCoordinates() {
        return xValue.getUfe().getText().length() > 0 && !"Inh".equals(xValue.getUfe().getText()) &&
                yValue.getUfe().getText().length() > 0 && !"Inh".equals(yValue.getUfe().getText()) &&
                aValue.getUfe().getText().length() > 0 && !"Inh".equals(aValue.getUfe().getText());
    }

    class SplineKnotNode extends NamedNode {
        private SplineKnot knot;

        SplineKnotNode(SplineKnot knot) {
            this(knot, null);
        }

        SplineKnotNode(SplineKnot knot, NamedNode parent) {
            super(knot.getTypeName(), parent);
            this.knot = knot;
        }

        @Override
        boolean isEmptyNode() {
            return knot.isEmptyKnot();
        }

        /**
         * Appends ix in brackets, e.g. a suffix of [2] for ix 2.
         */
        @Override
        protected String getNodeName() {
            return super.getNodeName() + MessageFormatter.format("[{0}]", new Object[]{knot.getIX()});
        }
    }
}
