/*
 * Holds a font, a list of entries and a line count, all set at construction, and reports itself to
 * a visitor through visit(TextListElement).
 */
package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.c.a.i.internal.fonttable.FontInfo;
import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;
import com.belvovio.viewer.internal.collections.dictionary.ObjectList;

/**
 * A choice form field: a list of entries, of which the one at the line-count index is shown.
 */
public class TextListElement extends CanvasItem {
    private final FontInfo font;
    private final ObjectList<String> lines = new ObjectList<>();
    private final int lineCount;

    public TextListElement(FontInfo font, String[] lines, int lineCount) {
        this.font = font;
        // The entries are copied in array order into the element's own list, and a null array
        // throws NullPointerException in this loop.
        for (String line : lines) {
            this.lines.addItem(line);
        }
        // The count is kept as given, apart from the number of entries.
        this.lineCount = lineCount;
    }

    public FontInfo getFont() {
        return font;
    }

    public ObjectList<String> getLines() {
        return lines;
    }

    public int getLineCount() {
        return lineCount;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
