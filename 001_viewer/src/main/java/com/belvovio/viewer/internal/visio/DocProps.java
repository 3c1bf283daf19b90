/*
 * Holds the document-level DocProps cells, seven integer cells each created with the section, and
 * reports its type name as DocProps.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The DocProps section of the document sheet: output, preview and markup settings.
 */
class DocProps extends CellSection {
    /**
     * Each cell starts at Integer.MIN_VALUE. There are no setters, so callers change values on the
     * cell objects the getters return rather than replacing them.
     */
    private TypedIntValue outputFormat = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue lockPreview = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue addMarkup = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue viewMarkup = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue previewQuality = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue previewScope = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue docLangID = new TypedIntValue(Integer.MIN_VALUE);

    /**
     * When the section is created through DocumentSheet.getSheetData, parent is the document
     * sheet's node.
     */
    DocProps(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "DocProps";
    }

    public TypedIntValue getOutputFormat() {
        return outputFormat;
    }

    public TypedIntValue getLockPreview() {
        return lockPreview;
    }

    public TypedIntValue getAddMarkup() {
        return addMarkup;
    }

    public TypedIntValue getViewMarkup() {
        return viewMarkup;
    }

    public TypedIntValue getPreviewQuality() {
        return previewQuality;
    }

    public TypedIntValue getPreviewScope() {
        return previewScope;
    }

    public TypedIntValue getDocLangID() {
        return docLangID;
    }
}
