/*
 * Loads one spline knot from its element. beforeParse first copies the IX and Del attributes. Then
 * each child Row named X, Y or A is applied as a measure to the matching knot cell. Rows with any
 * other name pass through the loop without effect.
 */
package com.belvovio.viewer.internal.visio;

class SplineKnotLoader extends ElementLoader {
    private SplineKnot splineKnot;

    public SplineKnotLoader(SplineKnot knot, ReadContext readContext) {
        super(knot.getNode(), readContext);
        splineKnot = knot;
    }

    @Override
    protected void parseContent() throws Exception {
        String name = "";
        ValueHolder4 nameHolder = new ValueHolder4();
        nameHolder.setValue(name);
        // After each moveToNextChild, the row's name is read back from nameHolder; the loop ends
        // once the call returns false.
        while (attributes.moveToNextChild(nameHolder, "Row")) {
            name = nameHolder.getValue();
            if ("X".equals(name)) {
                readX();
                continue;
            }
            if ("Y".equals(name)) {
                readY();
                continue;
            }
            if ("A".equals(name)) {
                readA();
                continue;
            }
        }
    }

    @Override
    protected void registerHandlers() throws Exception {
        // Registers one handler each for X, Y and A, each built from this loader and a method name
        // string.
        getHandlers().add("X", new ElementHandler[]{new ElementHandler(this, "LoadX")});
        getHandlers().add("Y", new ElementHandler[]{new ElementHandler(this, "LoadY")});
        getHandlers().add("A", new ElementHandler[]{new ElementHandler(this, "LoadA")});
    }

    @Override
    protected void beforeParse() {
        // When IX or Del is absent, the knot keeps its current value, which is passed as the
        // default.
        splineKnot.setIX(getAttributes().getIntAttribute("IX", splineKnot.getIX()));
        splineKnot.setDel(getAttributes().getIntAttribute("Del", splineKnot.getDel()));
    }

    public void readX() {
        applyMeasure(splineKnot.getX());
    }

    public void readY() {
        applyMeasure(splineKnot.getY());
    }

    public void readA() {
        applyMeasure(splineKnot.getA());
    }

}
