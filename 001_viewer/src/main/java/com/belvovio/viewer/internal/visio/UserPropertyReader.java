/*
 * Reads and writes one user-defined row: the attributes Del, Name, NameU and ID, plus a Value cell
 * and a Prompt string. Reading maps each child of User to loadValue or loadPrompt. Writing emits
 * the attributes, then Value before Prompt. The Value cell is handled by a CellRecordHandler that
 * shares this write context.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

class UserPropertyReader extends StyleValueSerializer {
    private UserRecord shape;
    private WriteContext context;
    private static final StringIndex keyIndex = new StringIndex("Value", "Prompt");

    public UserPropertyReader(UserRecord shape, WriteContext context) throws Exception {
        super(shape.getRootNode(), context);
        this.shape = shape;
        this.context = context;
    }

    @Override
    protected void initialize() throws Exception {
        // Each cell name gets a load handler and a save handler, in that order.
        getCellHandlers().register("Value", new ElementHandler[]{new ElementHandler(this, "LoadValue"), new ElementHandler(this, "SaveValue")});
        getCellHandlers().register("Prompt", new ElementHandler[]{new ElementHandler(this, "LoadPrompt"), new ElementHandler(this, "SavePrompt")});
    }

    @Override
    protected void afterRead() throws Exception {
        ValueHolder4 holder = new ValueHolder4();

        // Children other than Value and Prompt match no case and are passed over.
        while(getElement().readNextChild(holder, "User")) {
            switch(keyIndex.indexOf(holder.getValue())) {
                case 0:
                    loadValue();
                    break;
                case 1:
                    loadPrompt();
            }
        }

    }

    @Override
    protected void afterWrite() throws Exception {
        saveValue("Value");
        savePrompt("Prompt");
    }

    @Override
    protected void readAttributes() {
        // Each attribute falls back to the current field, so an absent attribute leaves the record
        // unchanged.
        shape.setDel(getElement().readFlag("Del", shape.getDel()));
        shape.setName(getElement().readString("Name", shape.getName()));
        shape.setNameU(getElement().readString("NameU", shape.getNameU()));
        shape.setID(getElement().readInt("ID", shape.getID()));
    }

    @Override
    protected void writeAttributes() throws Exception {
        // Writes the same four attributes that readAttributes reads, in the same order.
        getWriter().writeFlagAttribute("Del", shape.getDel());
        getWriter().writeAttribute("Name", shape.getName());
        getWriter().writeAttribute("NameU", shape.getNameU());
        getWriter().writeIntAttribute("ID", shape.getID());
    }

    public void loadValue() throws Exception {
        (new CellRecordHandler(shape.getValue(), context)).readElements();
    }

    public void loadPrompt() throws Exception {
        this.readStr2Value(shape.getPrompt());
    }

    public void saveValue(String name) throws Exception {
        (new CellRecordHandler(shape.getValue(), context)).writeElements();
    }

    public void savePrompt(String name) throws Exception {
        this.writeStr2Value(name, shape.getPrompt());
    }
}
