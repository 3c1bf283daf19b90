/*
 * Maps one tab stop between its model object and a serialized element. On read, `readAttributes`
 * takes `IX` and `Del`, and `afterRead` walks the element's children and sends each known child
 * name to its load method. On write, `writeAttributes` emits the same two attributes, and
 * `afterWrite` emits the three children through the save methods. All of these methods work on the
 * `tabStop` passed to the constructor.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

class TabMapper extends StyleValueSerializer {

    private Tab tabStop;
    /**
     * The order here sets the indices 0, 1 and 2 that the switch in `afterRead` uses, so
     * reordering these names changes which load method each child gets.
     */
    private static final StringIndex childNames = new StringIndex(
            "Position",
            "Alignment",
            "Leader"
    );

    public TabMapper(Tab tabStop, WriteContext context) throws Exception {
        super(tabStop.getNode(), context);
        this.tabStop = tabStop;
    }

    @Override
    protected void initialize() throws Exception {
        // Each child name is given a two-element handler array, with the load handler first and
        // the save handler second, and each names a public method of this class.
        getAttributes().register("Position", new ElementHandler[]{new ElementHandler(this, "LoadPosition"), new ElementHandler(this, "SavePosition")});
        getAttributes().register("Alignment", new ElementHandler[]{new ElementHandler(this, "LoadAlignment"), new ElementHandler(this, "SaveAlignment")});
        getAttributes().register("Leader", new ElementHandler[]{new ElementHandler(this, "LoadLeader"), new ElementHandler(this, "SaveLeader")});
    }

    @Override
    protected void afterRead() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        // Children are read one at a time into `holder`. A name outside `childNames` matches no
        // case and is passed over, as long as `indexOf` gives it no index from 0 to 2.
        while (getElement().nextChild(holder, "Tab")) {
            switch (childNames.indexOf(holder.getValue())) {
                case 0:
                    loadPosition();
                    break;
                case 1:
                    loadAlignment();
                    break;
                case 2:
                    loadLeader();
                    break;
            }
        }

    }

    @Override
    protected void afterWrite() throws Exception {
        // Children are always written in this fixed order, whatever order they were read in.
        savePosition("Position");
        saveAlignment("Alignment");
        saveLeader("Leader");
    }

    @Override
    protected void readAttributes() {
        // The current values act as defaults, so a missing `IX` or `Del` attribute leaves the tab
        // stop unchanged.
        tabStop.setIX(getElement().readInt("IX", tabStop.getIX()));
        tabStop.setDel(getElement().readBool("Del", tabStop.getDel()));
    }

    @Override
    protected void writeAttributes() throws Exception {
        getWriter().writeInt("IX", tabStop.getIX());
        getWriter().writeBool("Del", tabStop.getDel());
    }

    public void loadPosition() throws Exception {
        writeShapeSheet(tabStop.getPosition());
    }

    public void loadAlignment() throws Exception {
        // The formula and the value both come from the same child element, and the formula is read
        // first.
        readFormula(tabStop.getAlignment().getUfe());
        tabStop.getAlignment().setValue(getElement().readValue());
    }

    public void loadLeader() throws Exception {
        readStringValue(tabStop.getName());
    }

    public void savePosition(String name) throws Exception {
        writeMeasure(name, tabStop.getPosition());
    }

    public void saveAlignment(String name) throws Exception {
        writeFormulaValue(name, tabStop.getAlignment().getUfe(), tabStop.getAlignment().getValue());
    }

    public void saveLeader(String name) throws Exception {
        writeStringValue(name, tabStop.getName());
    }
}
