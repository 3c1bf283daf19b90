package com.belvovio.viewer.internal.visio;

class ValueUpdater extends CellUpdater {
    private PageProps value;

    public ValueUpdater(PageProps value, WriteContext context) throws Exception {
        super(value, context);
        this.value = value;
    }

    @Override
    public void readHeader() throws Exception {
        super.readHeader();
    }

    @Override
    public void readBody() throws Exception {
        // Once the state reports completion, the body is not read again.
        if (!getState().isCompleted())
            super.readBody();
    }

    @Override
    public void updateValue() throws Exception {
        // Units are applied to the formula entry first; the value source's value then replaces the
        // ExtraProp value.
        applyUnits(value.getExtraProp().getUfe());

        value.getExtraProp().setValue(getValueSource().getValue());
    }
}
