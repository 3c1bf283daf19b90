package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.n.internal.layout2.PathConsumer;
import com.belvovio.viewer.internal.c.a.n.internal.layout2.ShapeElement;
import com.belvovio.viewer.internal.render4.DocumentSaver;
import com.belvovio.viewer.internal.render4.SaveOptions;
import com.belvovio.viewer.internal.html.ExportOptions;
import com.belvovio.viewer.internal.html.HtmlPageRenderer;

import java.io.OutputStream;
import java.util.List;

/**
 * Html exporter.
 */
public class HtmlExporter {
    /**
     * Writes rendering results to stream in specified document format.
     * 
     * @param stream
     *            Output stream.
     * @param settings
     *            Export settings.
     * @param pages
     *            Shapes to be rendered.
     */
    public static void writeToStream(OutputStream stream, ExportOptions settings, List<ShapeElement> pages) {
        // Delegates with a null resource provider, which is passed on to the writer context.
        writeToStream(stream, settings, pages, null);
    }

    /**
     * Writes rendering results to file in specified document format.
     * 
     * @param fileName
     *            Document file name.
     * @param settings
     *            Export settings.
     * @param pages
     *            Shapes to be rendered.
     */
    public static void writeToFile(String fileName, ExportOptions settings, List<ShapeElement> pages) {
        // Delegates with a null resource provider, which is passed on to the writer context.
        writeToFile(fileName, settings, pages, null);
    }

    /**
     * Writes rendering results to stream in specified document format.
     * 
     * @param stream
     *            Output stream.
     * @param settings
     *            Export settings.
     * @param pages
     *            Shapes to be rendered.
     * @param formatter
     *            Resource provider.
     */
    public static void writeToStream(OutputStream stream, ExportOptions settings, List<ShapeElement> pages,
            PathConsumer formatter) {
        // The writer is created before the try block. If createWriter throws, there is nothing to
        // dispose.
        HtmlPageRenderer writer = DocumentWriterFactory.createWriter(settings, stream, StringUtils.EMPTY, formatter);
        try {
            DocumentSaver renderer = new DocumentSaver();
            SaveOptions opts = new SaveOptions();
            // The stream path sets fewer options than writeToFile. Name, margin, single page,
            // markup, smoothing, header flag and border drawing keep their SaveOptions defaults.
            opts.setPageIndex(settings.isWrapLines() ? 0 : 1);
            opts.setKeepTogether(true);
            opts.setFitMode(1);
            opts.setHidePageBreaks(settings.isFullPage());
            opts.setEmbedFonts(settings.isKeepNewlines());
            opts.setShowComments(settings.isPrintable());
            renderer.save(pages, writer, opts);
        } finally {
            // The writer is disposed even when save throws.
            if (writer != null)
                writer.dispose();
        }
    }

    /**
     * Writes rendering results to file in specified document format.
     * 
     * @param fileName
     *            Document file name.
     * @param settings
     *            Export settings.
     * @param pages
     *            Shapes to be rendered.
     * @param formatter
     *            Resource provider.
     */
    public static void writeToFile(String fileName, ExportOptions settings, List<ShapeElement> pages,
            PathConsumer formatter) {
        HtmlPageRenderer writer = DocumentWriterFactory.createWriter(settings, fileName, StringUtils.EMPTY, formatter);

        try {
            DocumentSaver renderer = new DocumentSaver();
            SaveOptions opts = new SaveOptions();
            opts.setPageIndex(settings.isWrapLines() ? 0 : 1);
            opts.setKeepTogether(true);
            opts.setName(settings.getTitle());
            opts.setFitMode(1);
            opts.setMargin(settings.getScale());
            opts.setSinglePage(settings.isPageNumbers());
            opts.setMarkupEnabled(settings.isPreview());
            opts.setShowComments(settings.isPrintable());
            opts.setHidePageBreaks(settings.isFullPage());
            opts.setSmoothing(settings.isProtected());
            opts.setUseHeaderFlag(settings.isWatermark());
            // Borders are drawn only when neither wrap lines nor watermark is set.
            opts.setDrawBorders(!settings.isWrapLines() && !settings.isWatermark());
            opts.setEmbedFonts(settings.isKeepNewlines());
            renderer.save(pages, writer, opts);
        } finally {
            if (writer != null) {
                // The writer is disposed even when save throws.
                writer.dispose();
            }
        }
    }
}
