package com.belvovio.viewer.internal.visio;

/**
 * The rows of a ShapeSheet section, in order, under the node of the sheet that holds them.
 */
class RowCollection extends Collection {
    private final NamedNode node;

    RowCollection(NamedNode node) {
        this.node = node;
    }

    NamedNode getNode() {
        return node;
    }

    public int add(SectionRow row) {
        getItems().add(row);
        return getCount() - 1;
    }

    /**
     * The row at the index, typed as the caller's variable.
     */
    @SuppressWarnings("unchecked")
    <T extends SectionRow> T get(int index) {
        return (T) getItems().get(index);
    }

    /**
     * The row with this ID, or null.
     */
    @SuppressWarnings("unchecked")
    <T extends SectionRow> T findById(int id) {
        for (Object row : getItems()) {
            if (((SectionRow) row).getID() == id) {
                return (T) row;
            }
        }
        return null;
    }

    /**
     * The Act row with this ID, or null.
     */
    Act getByID(int id) {
        for (Object row : getItems()) {
            if (row instanceof Act && ((Act) row).getID() == id) {
                return (Act) row;
            }
        }
        return null;
    }

    /**
     * The row with this IX, or null.
     */
    @SuppressWarnings("unchecked")
    <T extends SectionRow> T findByIndex(int ix) {
        for (Object row : getItems()) {
            if (((SectionRow) row).getIX() == ix) {
                return (T) row;
            }
        }
        return null;
    }

    void remove(SectionRow row) {
        getItems().remove(row);
    }
}
