/*
 * Holds the parts of an XMP packet and renders them as one XML string: an optional header
 * processing instruction, an optional meta wrapper, the rdf:RDF root, one rdf:Description per
 * stored schema, and an optional trailer. Schemas live in an XmpSchemaList, and addSchema keeps
 * them unique by namespace URI. toXml nests the pieces by string formatting. The RDF root leaves a
 * {0} slot that is filled last with the schema descriptions. deepCopy copies each part through
 * that part's own copy method.
 */
package com.belvovio.viewer.internal.xmp3;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.text.encodings.TextBuilder;
import com.belvovio.viewer.internal.sync.Disposable;

import java.util.Iterator;

public class XmpMetadata {
    private XmpHeader preamble;
    private XmpMeta wrapper;
    private XmpPacketTrailer trailer;
    private XmpRdfRoot rdfHeader;
    private XmpSchemaList schemaList;

    @SuppressWarnings("unused")
    public XmpMetadata(XmpHeader preamble, XmpPacketTrailer trailer, XmpMeta wrapper) {
        this.preamble = preamble;
        this.trailer = trailer;
        this.wrapper = wrapper;
        // Every instance starts with an RDF root and an empty schema list, so toXml and getSchemas
        // can run before any setter is called.
        this.rdfHeader = new XmpRdfRoot();
        this.schemaList = new XmpSchemaList();
    }

    public XmpMetadata() {
        // The default packet has a header and a read-only trailer but no meta wrapper, so toXml
        // emits the rdf:RDF element at top level.
        this(new XmpHeader(), new XmpPacketTrailer(), null);
    }

    public void setPreamble(XmpHeader preamble) {
        this.preamble = preamble;
    }

    public void setWrapper(XmpMeta wrapper) {
        this.wrapper = wrapper;
    }

    public void setTrailer(XmpPacketTrailer trailer) {
        this.trailer = trailer;
    }

    public XmpSchema[] getSchemas() {
        return this.schemaList.toArray();
    }

    @SuppressWarnings("unused")
    public void setRdfHeader(XmpRdfRoot rdfHeader) {
        this.rdfHeader = rdfHeader;
    }

    @SuppressWarnings("unused")
    public void addSchema(XmpSchema schema) {
        if (schema == null) {
            throw new ArgumentNullException2("package");
        } else if (this.hasSchema(schema.getNamespaceUri())) {
            throw new ArgumentException("Package is already exist. Use GetPackage method before", "package");
        } else {
            this.schemaList.addSchema(schema);
        }
    }

    @SuppressWarnings("unused")
    public XmpSchema findSchema(String namespaceUri) {
        if (StringHelper.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException2("namespaceUri");
        } else {
            return this.schemaList.findByNamespace(namespaceUri);
        }
    }

    public boolean hasSchema(String namespaceUri) {
        if (StringHelper.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException2("namespaceUri");
        } else {
            XmpSchema pkg = this.findSchema(namespaceUri);
            return pkg != null;
        }
    }

    @SuppressWarnings("unused")
    public String toXml() {
        TextBuilder root = new TextBuilder();
        if (this.preamble != null) {
            root.append(this.preamble.getXmlValue());
            root.append('\n');
        }

        String rdfElement = this.rdfHeader.getXmlValue();
        // The wrapper's XML is used as a format pattern whose {0} receives the whole RDF element,
        // which still carries its own {0} slot for the schema content.
        if (this.wrapper != null) {
            String metaElement = this.wrapper.getXmlValue();
            rdfElement = StringHelper.format(metaElement, new Object[]{rdfElement});
        }

        TextBuilder content = new TextBuilder();
        Iterator<XmpSchema> iterator = this.schemaList.iterator();

        try {
            while (iterator.hasNext()) {
                XmpSchema pkg = iterator.next();
                // Each schema becomes an rdf:Description start tag carrying xmlns:prefix="uri",
                // followed by its properties; getComplexTypesNamespaces supplies any extra
                // declarations with its own leading space.
                content.appendFormat("<{0} {1}{2}>", new Object[]{"rdf:Description", pkg.getXmlNamespace(), pkg.getComplexTypesNamespaces()});
                content.append(pkg.getXmlValue());
                content.appendFormat("</{0}>", new Object[]{"rdf:Description"});
                content.append('\n');
            }
        } finally {
            // The iterator is released in finally even if rendering a schema throws.
            if (TypeHelper.canCastTo(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // Filling the remaining {0} slot here puts the descriptions inside rdf:RDF, whether or not
        // a wrapper surrounds it.
        root.appendFormat(rdfElement, new Object[]{content});
        if (this.trailer != null) {
            root.append('\n');
            root.append(this.trailer.getXmlValue());
        }

        return root.toString();
    }

    public final XmpMetadata deepCopy() {
        // Fields are overwritten after construction, so parts that are null in this instance stay
        // null in the copy instead of keeping the default header and trailer.
        XmpMetadata xmpMetadata = new XmpMetadata();
        xmpMetadata.preamble = this.preamble != null ? this.preamble.copy() : null;
        xmpMetadata.trailer = this.trailer != null ? this.trailer.deepCopy() : null;
        xmpMetadata.wrapper = this.wrapper != null ? (XmpMeta) this.wrapper.copy() : null;
        xmpMetadata.rdfHeader = this.rdfHeader != null ? (XmpRdfRoot) this.rdfHeader.copy() : null;
        xmpMetadata.schemaList = this.schemaList != null ? this.schemaList.deepCopy() : null;
        return xmpMetadata;
    }
}
