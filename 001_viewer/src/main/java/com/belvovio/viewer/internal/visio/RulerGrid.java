package com.belvovio.viewer.internal.visio;

/**
 * The Ruler and Grid section of a page or style sheet.
 */
class RulerGrid extends CellSection {
    RulerGrid(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "RulerGrid";
    }
}
