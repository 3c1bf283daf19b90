package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one Controls row: IX and Del, then the handle position, its behaviour and its tip.
 */
class ControlShapeReader extends CellTableMapper<Control> {
    ControlShapeReader(Control row, WriteContext context) throws Exception {
        super(row, context);
        cell("X", Control::getX);
        cell("Y", Control::getY);
        cell("XDyn", Control::getXDyn);
        cell("YDyn", Control::getYDyn);
        cell("XCon", Control::getXCon);
        cell("YCon", Control::getYCon);
        cell("CanGlue", Control::getCanGlue);
        cell("Prompt", Control::getPrompt);
    }
}
