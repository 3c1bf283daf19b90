package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.n.internal.layout2.PathConsumer;
import com.belvovio.viewer.internal.exceptions.NotSupportedException2;
import com.belvovio.viewer.internal.html.ExportOptions;
import com.belvovio.viewer.internal.html.HtmlPageRenderer;
import com.belvovio.viewer.internal.html.HtmlPageWriter;
import com.belvovio.viewer.internal.html.HtmlSaveContext;

import java.io.OutputStream;

/**
 * Factory for creation of document format writers.
 */
public class DocumentWriterFactory {
    /**
     * Creates new instance of document writer for specified resolution.
     * 
     * @param options
     *            Export settings.
     * @param target
     *            Output stream.
     * @param encoding
     *            Encoding.
     * @param pathConsumer
     *            Resource provider.
     * @return Instance of created writer.
     */
    public static HtmlPageRenderer createWriter(ExportOptions options, OutputStream target, String encoding,
            PathConsumer pathConsumer) {
        // This overload differs from the file-name overload only in the HtmlSaveContext target.
        HtmlSaveContext context = new HtmlSaveContext(options, target);
        context.setEncoding(encoding);
        context.setResourceWriter(pathConsumer);
        // Encoding and resource writer are set on the context before the writer is built from it.
        return createWriter(context);
    }

    /**
     * Creates new instance of document writer for specified resolution
     * 
     * @param options
     *            Export settings.
     * @param target
     *            Output file name.
     * @param encoding
     *            Encoding.
     * @param formatter
     *            Resource provider.
     * @return Instance of created writer.
     */
    public static HtmlPageRenderer createWriter(ExportOptions options, String target, String encoding,
            PathConsumer formatter) {
        HtmlSaveContext context = new HtmlSaveContext(options, target);
        context.setEncoding(encoding);
        context.setResourceWriter(formatter);
        return createWriter(context);
    }

    /**
     * Creates new instance of document writer for specified resolution and context.
     *
     * @param context
     *            Writer settings.
     * @return Instance of created writer.
     */
    public static HtmlPageRenderer createWriter(HtmlSaveContext context) {
        // The writer type depends only on the context resolution. Resolution 0 gives XhtmlWriter,
        // 1 gives HtmlPageWriter, and any other value throws NotSupportedException.
        switch (context.getResolution()) {
            case 0:
                return new XhtmlWriter(context);
            case 1:
                return new HtmlPageWriter(context);
            default:
                // The message names the value through EnumHelper, using ArcTo.class.
                throw new NotSupportedException2(StringUtils.format("Document type '{0}' is not supported.",
                        new Object[]{EnumHelper.getName(ArcTo.class, context.getResolution())}));
        }
    }
}
