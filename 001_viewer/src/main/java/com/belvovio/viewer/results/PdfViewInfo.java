package com.belvovio.viewer.results;

/**
 * View information of a PDF document.
 */
public interface PdfViewInfo extends ViewInfo {
    /**
     * @return Whether the document's permissions allow printing it.
     */
    boolean isPrintingAllowed();
}
