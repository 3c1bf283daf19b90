/*
 * Pairs each of seven named cells with the DocProps getter that supplies its value, registering
 * every pair when a serializer is constructed.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes the DocProps section of the document sheet.
 */
class DocPropsSerializer extends CellTableMapper<DocProps> {
    DocPropsSerializer(DocProps row, WriteContext context) throws Exception {
        super(row, context);
        // Each call links a cell name, spelled exactly as shown, to one getter on the row.
        cell("OutputFormat", DocProps::getOutputFormat);
        cell("LockPreview", DocProps::getLockPreview);
        cell("AddMarkup", DocProps::getAddMarkup);
        cell("ViewMarkup", DocProps::getViewMarkup);
        cell("PreviewQuality", DocProps::getPreviewQuality);
        cell("PreviewScope", DocProps::getPreviewScope);
        cell("DocLangID", DocProps::getDocLangID);
    }
}
