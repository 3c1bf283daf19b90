package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one Hyperlink row: IX and Del, then its address and display cells.
 */
class HyperlinkSerializer extends CellTableMapper<Hyperlink> {
    HyperlinkSerializer(Hyperlink row, WriteContext context) throws Exception {
        super(row, context);
        cell("Description", Hyperlink::getDescription);
        cell("Address", Hyperlink::getAddress);
        cell("SubAddress", Hyperlink::getSubAddress);
        cell("ExtraInfo", Hyperlink::getExtraInfo);
        cell("Frame", Hyperlink::getFrame);
        cell("NewWindow", Hyperlink::getNewWindow);
        cell("Default", Hyperlink::getDefault);
        cell("Invisible", Hyperlink::getInvisible);
        cell("SortKey", Hyperlink::getSortKey);
    }
}
