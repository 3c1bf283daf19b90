package com.belvovio.viewer.internal.visio;

/**
 * Reads a ShapeSheet section with rows (a Section element): each Row child becomes a new row of
 * the section's collection (newRow), its Del comes from the Row's attribute and each Cell inside
 * it goes to the row's cell of that name.
 */
abstract class RowSectionReader extends ElementLoader {
    RowSectionReader(NamedNode node, ReadContext context) {
        super(node, context);
    }

    /**
     * A new row for the Row element the context rests on, added to the collection.
     */
    abstract CellSection newRow();

    /**
     * A named row's IX (by default its position) and N, then the row is added.
     */
    SectionRow addRow(Collection rows, SectionRow row) {
        row.setIX(attributes.getInt("IX", rows.getCount()));
        row.setName(attributes.getString("N", row.getName()));
        rows.getList().add(row);
        return row;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        CellSection row = null;
        while (attributes.readNextChild(holder, "Section")) {
            if ("Row".equals(holder.getValue())) {
                row = newRow();
                row.setDel(attributes.getFlag("Del", row.getDel()));
            } else if (row != null) {
                readRowCell(row, holder.getValue());
            }
        }
    }

    void readRowCell(CellSection row, String name) throws Exception {
        applyNamedCell(row, name);
    }
}
