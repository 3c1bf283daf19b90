package com.belvovio.viewer.internal.html;

import com.belvovio.viewer.internal.c.a.n.internal.layout2.PathConsumer;
import com.belvovio.viewer.internal.core.ported.net.internal.utils.ImageReader2;
import com.belvovio.viewer.internal.xhtml.catalog.ExternalResourceResolver;
import com.belvovio.viewer.internal.xhtml.catalog.MemoryStreamAssigner;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Where and how one HTML document is written: the settings, the output (a stream the caller
 * owns, or a file), the encoding and the resource provider.
 */
public class HtmlSaveContext {
    private final ExportOptions options;
    private final OutputStream stream;
    private final String fileName;
    private String encoding;
    private PathConsumer resourceWriter;

    public HtmlSaveContext(ExportOptions options, OutputStream stream) {
        this.options = options;
        this.stream = stream;
        this.fileName = null;
    }

    public HtmlSaveContext(ExportOptions options, String fileName) {
        this.options = options;
        this.stream = null;
        this.fileName = fileName;
    }

    /**
     * The document type of the settings: 0 XHTML, 1 HTML.
     */
    public int getResolution() {
        return options.getDocumentType();
    }

    /**
     * A charset name; null or empty means UTF-8.
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public Charset getCharset() {
        return encoding == null || encoding.isEmpty() ? StandardCharsets.UTF_8 : Charset.forName(encoding);
    }

    public void setResourceWriter(PathConsumer resourceWriter) {
        this.resourceWriter = resourceWriter;
    }

    /**
     * The provider that was set or, when none was, one that writes resources into the
     * "name_files" folder beside the output file, or keeps them in memory for stream output.
     */
    public PathConsumer getResourceWriter() {
        if (resourceWriter == null) {
            resourceWriter = fileName != null ? new ExternalResourceResolver(fileName, true) : new MemoryStreamAssigner();
        }
        return resourceWriter;
    }

    /**
     * True when the output is a file, which the writer closes when done.
     */
    public boolean isFileOutput() {
        return fileName != null;
    }

    public OutputStream openOutput() {
        return stream != null ? stream : ImageReader2.execute(() -> new FileOutputStream(fileName));
    }
}
