package com.belvovio.viewer.internal.html;

import com.belvovio.viewer.internal.c.a.n.internal.layout2.ShapeElement;
import com.belvovio.viewer.internal.xhtml.catalog.CssClassNamer;
import com.belvovio.viewer.internal.xhtml.catalog.CssLength;
import com.belvovio.viewer.internal.xhtml.catalog.NamedOutputTarget;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Writes rendered pages as one HTML document: the document type, the head with the content type
 * and title, then each page as a box of absolutely placed boxes. Images are written through the
 * context's resource provider and referred to by the name it gives. The subclass decides the
 * document type.
 */
public abstract class HtmlPageRenderer {
    private final HtmlSaveContext context;
    private OutputStream output;
    private HtmlMarkupWriter htmlWriter;
    private final String classPrefix = new CssClassNamer().getPrefix();

    protected HtmlPageRenderer(HtmlSaveContext context) {
        this.context = context;
    }

    /**
     * Writes the document type declaration.
     */
    protected abstract void renderBody();

    /**
     * Writes the content-type element of the head.
     */
    protected abstract void renderFooter();

    /**
     * The namespace of the html element, or null for a document that is not XML.
     */
    protected abstract String getXmlNamespace();

    protected HtmlMarkupWriter getHtmlWriter() {
        return htmlWriter;
    }

    /**
     * Opens the output and writes everything up to the start of the body.
     */
    public void beginDocument(String title) {
        output = context.openOutput();
        htmlWriter = new HtmlMarkupWriter(output, context.getCharset(), getXmlNamespace() != null);
        renderBody();
        htmlWriter.writeStartElement(HtmlMarkupWriter.TAG_HTML);
        if (getXmlNamespace() != null) {
            htmlWriter.writeAttribute(HtmlMarkupWriter.ATTR_XMLNS, getXmlNamespace());
        }
        htmlWriter.writeStartElement(HtmlMarkupWriter.TAG_HEAD);
        renderFooter();
        htmlWriter.writeStartElement(HtmlMarkupWriter.TAG_TITLE).writeText(title == null ? "" : title).writeEndElement();
        htmlWriter.writeEndElement();
        htmlWriter.writeStartElement(HtmlMarkupWriter.TAG_BODY);
    }

    /**
     * Writes one page as a box with the given CSS declarations, holding its shapes.
     */
    public void writePage(ShapeElement page, String pageStyle) {
        htmlWriter.writeStartElement(HtmlMarkupWriter.TAG_DIV)
                .writeAttribute(HtmlMarkupWriter.ATTR_CLASS, classPrefix + "page")
                .writeAttribute(HtmlMarkupWriter.ATTR_STYLE, pageStyle);
        for (ShapeElement shape : page.getChildren()) {
            writeShape(shape);
        }
        htmlWriter.writeEndElement();
    }

    private void writeShape(ShapeElement shape) {
        String style = "position:absolute;left:" + px(shape.getX()) + ";top:" + px(shape.getY())
                + ";width:" + px(shape.getWidth()) + ";height:" + px(shape.getHeight());
        if (shape.getImageData() != null) {
            htmlWriter.writeStartElement(HtmlMarkupWriter.TAG_IMG)
                    .writeAttribute(HtmlMarkupWriter.ATTR_SRC, writeResource(shape.getImageName(), shape.getImageData()))
                    .writeAttribute(HtmlMarkupWriter.ATTR_ALT, "")
                    .writeAttribute(HtmlMarkupWriter.ATTR_STYLE, style)
                    .writeEndElement();
            return;
        }
        htmlWriter.writeStartElement(HtmlMarkupWriter.TAG_DIV)
                .writeAttribute(HtmlMarkupWriter.ATTR_CLASS, classPrefix + "shape")
                .writeAttribute(HtmlMarkupWriter.ATTR_STYLE, style);
        if (shape.getText() != null) {
            htmlWriter.writeText(shape.getText());
        }
        for (ShapeElement child : shape.getChildren()) {
            writeShape(child);
        }
        htmlWriter.writeEndElement();
    }

    /**
     * Writes the resource through the provider and returns the name to refer to it by: the
     * source name the provider set, or else the resource's own name.
     */
    private String writeResource(String name, byte[] data) {
        NamedOutputTarget target = new NamedOutputTarget();
        target.setName(name);
        target.setEncodingName(name);
        context.getResourceWriter().allocate(target);
        try {
            target.getStream().write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            target.flushOrClose();
        }
        return target.getSourceName() != null ? target.getSourceName() : name;
    }

    private static String px(float value) {
        return new CssLength(value, 4).toString();
    }

    /**
     * Writes the end of the body and of the document.
     */
    public void endDocument() {
        htmlWriter.writeEndElement();
        htmlWriter.writeEndElement();
        htmlWriter.flush();
    }

    /**
     * Releases the output: a file is closed, a caller's stream only flushed.
     */
    public void dispose() {
        if (output == null) {
            return;
        }
        try {
            htmlWriter.flush();
            if (context.isFileOutput()) {
                output.close();
            } else {
                output.flush();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            output = null;
        }
    }
}
