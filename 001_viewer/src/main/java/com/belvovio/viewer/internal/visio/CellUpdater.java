package com.belvovio.viewer.internal.visio;

/**
 * Base of the mappers that read one cell element into a section: readHeader takes the formula
 * attributes (Unit, F, Err), readBody the element's value, and updateValue, which a subclass
 * writes, hands both on to the section's cell. Once readBody has run the state is completed.
 */
abstract class CellUpdater extends StyleValueSerializer {
    private final MeasureValue valueSource = new MeasureValue();
    private final ReadState state = new ReadState();

    CellUpdater(CellSection section, WriteContext context) throws Exception {
        super(section.getNode(), context);
    }

    @Override
    protected void readAttributes() throws Exception {
        readHeader();
    }

    @Override
    protected void afterRead() throws Exception {
        readBody();
    }

    public void readHeader() throws Exception {
        readFormula(valueSource.getUfe());
    }

    public void readBody() throws Exception {
        valueSource.setValue(getElement().readDouble());
        state.completed = true;
        updateValue();
    }

    public abstract void updateValue() throws Exception;

    protected ReadState getState() {
        return state;
    }

    /**
     * The cell as read: its value and formula.
     */
    protected MeasureValue getValueSource() {
        return valueSource;
    }

    /**
     * Gives a cell's formula the unit, formula text and error that readHeader read.
     */
    protected void applyUnits(Measure ufe) {
        Measure read = valueSource.getUfe();
        ufe.setUnit(read.getUnit());
        ufe.setText(read.getText());
        ufe.setSuffix(read.getSuffix());
    }

    static final class ReadState {
        private boolean completed;

        boolean isCompleted() {
            return completed;
        }
    }
}
