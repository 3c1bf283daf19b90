package com.belvovio.viewer.internal.visio;

/**
 * The text of a cell formula as read, with the formula factory of the reader it came from, kept
 * on the formula for parsing when it is needed.
 */
class ExtraDataEntry {
    private final ExpressionItemFactoryXML factory;
    private final String text;

    ExtraDataEntry(ExpressionItemFactoryXML factory, String text) {
        this.factory = factory;
        this.text = text;
    }

}
