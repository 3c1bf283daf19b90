/*
 * Maps an Act to its Visio cells. The constructor registers each named cell with its getter, and
 * the base class then reads or writes those cells. The overrides handle the integer ID attribute
 * after the base attributes.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one Actions row: Del and ID, then the menu entry and its state cells.
 */
class ActSerializer extends CellTableMapper<Act> {
    private final Act act;

    ActSerializer(Act act, WriteContext context) throws Exception {
        super(act, context);
        this.act = act;
        cell("Menu", Act::getMenu);
        cell("Action", Act::getAction);
        cell("Checked", Act::getChecked);
        cell("Disabled", Act::getDisabled);
        cell("ReadOnly", Act::getReadOnly);
        cell("Invisible", Act::getInvisible);
        cell("BeginGroup", Act::getBeginGroup);
        cell("TagName", Act::getTagName);
        cell("ButtonFace", Act::getButtonFace);
        cell("SortKey", Act::getSortKey);
        cell("FlyoutChild", Act::getFlyoutChild);
    }

    @Override
    protected void readAttributes() {
        super.readAttributes();
        // The current ID is passed as the fallback for readInt, so the ID is left as it was when
        // the element has no ID attribute.
        act.setID(getElement().readInt("ID", act.getID()));
    }

    @Override
    protected void writeAttributes() throws Exception {
        super.writeAttributes();
        getWriter().writeIntAttribute("ID", act.getID());
    }
}
