/*
 * Registers each Smart Tags cell name with its getter so that CellTableMapper reads and writes the
 * cells. The row's ID is an attribute of the element, not a cell, so the two overrides handle it
 * after the base attributes.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one Smart Tags row: IX, Del and ID, then the button position, display and text
 * cells.
 */
class SmartTagDefRecord extends CellTableMapper<SmartTagDef> {
    private final SmartTagDef tag;

    SmartTagDefRecord(SmartTagDef tag, WriteContext context) throws Exception {
        super(tag, context);
        this.tag = tag;
        cell("X", SmartTagDef::getX);
        cell("Y", SmartTagDef::getY);
        cell("TagName", SmartTagDef::getTagName);
        cell("XJustify", SmartTagDef::getXJustify);
        cell("YJustify", SmartTagDef::getYJustify);
        cell("DisplayMode", SmartTagDef::getDisplayMode);
        cell("ButtonFace", SmartTagDef::getButtonFace);
        cell("Disabled", SmartTagDef::getDisabled);
        cell("Description", SmartTagDef::getDescription);
    }

    @Override
    protected void readAttributes() {
        super.readAttributes();
        // The current ID is passed to readInt as the fallback value used when the element gives
        // none.
        tag.setID(getElement().readInt("ID", tag.getID()));
    }

    @Override
    protected void writeAttributes() throws Exception {
        super.writeAttributes();
        getWriter().writeIntAttribute("ID", tag.getID());
    }
}
