/*
 * Loads one spline knot's X, Y and A cells from a chunk's bytes, pairing each with the master
 * shape's matching knot formula when there is one.
 */
package com.belvovio.viewer.internal.visio;

class TextWriter2 extends SwitchFill {
    private SplineKnot knot;
    private byte[] bytes;
    private Geometry2 owner;

    public TextWriter2(VisioDocumentLoader fileLoader, Geometry2 owner, SplineKnot knot, ChunkReader chunk) {
        super(fileLoader, chunk.getData(), knot.getNode(), 28);
        this.owner = owner;
        this.knot = knot;
        this.bytes = chunk.getData();
    }

    @Override
    protected void loadCells() throws Exception {
        // Byte 27 holds flag bits; X, Y and A each test their own bit, 1, 2 and 4.
        int formatFlags = bytes[27] & 0xFF;

        //Получим в коллекции мастер формы нужную геометрическую ноду
        Geometry2 masterGeom = null;
        if (getMasterShape2() != null)
            masterGeom = getMasterShape2().getGeoms().getByIX(owner.getIX());
        // No master shape, no master geometry with the owner's IX, or no knot with this IX all
        // leave knotRef null, so null master formulas are passed.
        SplineKnot knotRef = masterGeom == null ? null : masterGeom.getCoordinates().getSplineKnotCol().getByIX(knot.getIX());

        applyCellFormula(knot.getX().getFormula(), knotRef == null ? null : knotRef.getX().getFormula(), 0, formatFlags, 1);
        applyCellFormula(knot.getY().getFormula(), knotRef == null ? null : knotRef.getY().getFormula(), 1, formatFlags, 2);
        applyCellFormula(knot.getA().getFormula(), knotRef == null ? null : knotRef.getA().getFormula(), 2, formatFlags, 4);
    }

    @Override
    protected void loadBody() throws Exception {
        initEvaluator();
        initContext();
        writeA();
    }

    private void initEvaluator() throws Exception {
        // X uses positions 0 and 1, Y 9 and 10; A gets only a reference, at 18.
        setCellUnit(knot.getX().getFormula(), 0);
        setCellRef(knot.getX(), 1);
    }

    private void initContext() throws Exception {
        setCellUnit(knot.getY().getFormula(), 9);
        setCellRef(knot.getY(), 10);
    }

    private void writeA() throws Exception {
        setCellRef(knot.getA(), 18);
    }
}
