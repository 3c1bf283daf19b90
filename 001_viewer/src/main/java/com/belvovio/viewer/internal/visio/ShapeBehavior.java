package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes the Group element: how a group selects, shows and takes its members.
 */
class ShapeBehavior extends CellTableMapper<GroupStyle> {
    ShapeBehavior(GroupStyle group, WriteContext context) throws Exception {
        super(group, context);
        cell("SelectMode", GroupStyle::getSelectMode);
        cell("DisplayMode", GroupStyle::getDisplayMode);
        cell("IsDropTarget", GroupStyle::getIsDropTarget);
        cell("IsSnapTarget", GroupStyle::getIsSnapTarget);
        cell("IsTextEditTarget", GroupStyle::getIsTextEditTarget);
        cell("DontMoveChildren", GroupStyle::getDontMoveChildren);
    }
}
