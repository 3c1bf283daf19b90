package com.belvovio.viewer.internal.visio;

/**
 * Walks the items of a shape's text and builds what they stand for; each item hands itself to the
 * matching apply method. This base gathers the plain characters and the current character row.
 */
class FieldTextBuilder {
    private final StringBuilder text = new StringBuilder();
    private int charIndex;

    void apply(FormatTxtCollection items) throws Exception {
        for (Object item : items) {
            ((FormatTxt) item).accept(this);
        }
    }

    void applyShapeElement(StringTxt item) {
        text.append(item.getText());
    }

    void applyCharFormat(Cp item) {
        charIndex = item.getIX();
    }

    void applyParagraphByIndex(TypeIndexTxt item) {
        // a paragraph format switch adds no characters
    }

    void applyParagraphFormat(ParagraphReference item) {
        // a paragraph format switch adds no characters
    }

    /**
     * A field stands for the value of its row of the shape's Text Fields section (nothing when
     * the shape has no such row).
     */
    void applyField(Fld item) {
        for (Object row : item.getShape().getFields()) {
            if (((Field) row).getIX() == item.getIX()) {
                text.append(((Field) row).getValue().getVal());
            }
        }
    }

    String getText() {
        return text.toString();
    }

    int getCharIndex() {
        return charIndex;
    }
}
