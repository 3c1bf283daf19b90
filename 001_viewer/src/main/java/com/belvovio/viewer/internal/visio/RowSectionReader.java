package com.belvovio.viewer.internal.visio;

/**
 * Reads a ShapeSheet section with rows (a Section element): each Row child becomes a new row of
 * the collection (IX, N and Del from its attributes, IX by default its position) and each Cell
 * inside it goes to the row's cell of that name.
 */
abstract class RowSectionReader extends ElementLoader {
    private final Collection rows;

    RowSectionReader(NamedNode node, Collection rows, ReadContext context) {
        super(node, context);
        this.rows = rows;
    }

    abstract SectionRow newRow();

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        SectionRow row = null;
        while (attributes.readNextChild(holder, "Section")) {
            if ("Row".equals(holder.getValue())) {
                row = newRow();
                row.setIX(attributes.getInt("IX", rows.getCount()));
                row.setName(attributes.getString("N", row.getName()));
                row.setDel(attributes.getFlag("Del", row.getDel()));
                rows.getList().add(row);
            } else if (row != null) {
                applyNamedCell(row, holder.getValue());
            }
        }
    }
}
