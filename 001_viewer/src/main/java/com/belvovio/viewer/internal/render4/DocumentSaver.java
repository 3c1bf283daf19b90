package com.belvovio.viewer.internal.render4;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;
import com.belvovio.viewer.internal.c.a.n.internal.layout2.ShapeElement;
import com.belvovio.viewer.internal.html.HtmlPageRenderer;
import com.belvovio.viewer.internal.xhtml.catalog.BorderStyle;
import com.belvovio.viewer.internal.xhtml.catalog.CssLength;

import java.util.List;
import java.util.Locale;

/**
 * Saves rendered pages into one document through a page writer, placing each page by the
 * options.
 */
public class DocumentSaver {
    public void save(List<ShapeElement> pages, HtmlPageRenderer writer, SaveOptions options) {
        writer.beginDocument(options.getName());
        int count = options.isSinglePage() ? Math.min(1, pages.size()) : pages.size();
        for (int i = 0; i < count; i++) {
            writer.writePage(pages.get(i), pageStyle(pages.get(i), options, i == count - 1));
        }
        writer.endDocument();
    }

    /**
     * The size and margin of the page, a border when borders are drawn, and a page break after
     * every page but the last unless page breaks are hidden.
     */
    private static String pageStyle(ShapeElement page, SaveOptions options, boolean last) {
        StringBuilder style = new StringBuilder("position:relative;overflow:hidden");
        style.append(";width:").append(new CssLength(page.getWidth(), 4));
        style.append(";height:").append(new CssLength(page.getHeight(), 4));
        style.append(";margin:").append(new CssLength(options.getMargin(), 4));
        if (options.isDrawBorders()) {
            String border = EnumHelper.getName(BorderStyle.class, BorderStyle.SOLID).toLowerCase(Locale.ROOT);
            style.append(";border:1px ").append(border).append(" black");
        }
        if (!options.isHidePageBreaks() && !last) {
            style.append(";page-break-after:always");
        }
        return style.toString();
    }
}
