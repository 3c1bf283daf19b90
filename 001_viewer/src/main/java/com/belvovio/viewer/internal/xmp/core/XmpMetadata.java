package com.belvovio.viewer.internal.xmp.core;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.encoding2.StringBuilderWrapper;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

import java.util.Iterator;

/**
 * The Class XmpMetadata
 */
public class XmpMetadata {
    /**
     * The XmpHeader
     */
    private XmpHeader header;
    /**
     * The XmpMeta
     */
    private XmpMeta meta;
    /**
     * The XmpTrailer
     */
    private XmpTrailer trailer;
    /**
     * The RdfRoot
     */
    private RdfRoot rdfRoot;
    /**
     * The XmpSchemaList
     */
    private XmpSchemaList schemas;

    /**
     * Initializes a new instance of the XmpMetadata class with the given header, trailer and meta.
     *
     * @param header  Opening "header" for an XMP package.
     * @param trailer Closing "trailer" for an XMP package.
     * @param meta    The xmp meta element wrapping the RDF content; may be null.
     */
    public XmpMetadata(XmpHeader header, XmpTrailer trailer, XmpMeta meta) {
        this.header = header;
        this.trailer = trailer;
        this.meta = meta;
        // Each instance starts with its own RdfRoot and an empty schema list; a null header, meta
        // or trailer is simply left out by toXml.
        this.rdfRoot = new RdfRoot();
        schemas = new XmpSchemaList();
    }

    /**
     * Initializes a new instance of the XmpMetadata class with a default header and trailer and no meta.
     */
    public XmpMetadata() {
        this(new XmpHeader(), new XmpTrailer(), null);
    }

    /**
     * Sets the Header
     *
     * @param header the header
     */
    public void setHeader(XmpHeader header) {
        this.header = header;
    }

    /**
     * Sets the xmp Meta
     *
     * @param meta the meta
     */
    public void setXmpMeta(XmpMeta meta) {
        this.meta = meta;
    }

    /**
     * Sets the Trailer
     *
     * @param trailer the trailer
     */
    public void setTrailer(XmpTrailer trailer) {
        this.trailer = trailer;
    }

    /**
     * Gets all schemas.
     *
     * @return XmpSchema[]
     */
    public XmpSchema[] getSchemas() {
        return schemas.getSchemas();
    }

    /**
     * Sets the rdf root.
     *
     * @param rdfRoot the rdf root
     */
    public void setRdfRoot(RdfRoot rdfRoot) {
        this.rdfRoot = rdfRoot;
    }

    /**
     * Adds the package.
     *
     * @param pakage the pakage
     */
    public void addSchema(XmpSchema pakage) {
        if (pakage == null) {
            throw new ArgumentNullException2("package");
        }

        // Namespace URIs must be unique; a null or empty URI also fails here, because
        // containsSchema throws ArgumentNullException2 for it.
        if (containsSchema(pakage.getNamespaceUri())) {
            throw new ArgumentException2(
                    "Package is already exist. Use GetPackage method before",
                    "package");
        }

        schemas.addSchema(pakage);
    }

    /**
     * Gets the package.
     *
     * @param namespaceUri the namespace URI
     * @return the schema, or null if none matches
     */
    public XmpSchema findSchema(String namespaceUri) {
        // Null or empty URIs throw rather than returning null.
        if (Strings.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException2("namespaceUri");
        }

        return schemas.findSchema(namespaceUri);
    }

    /**
     * Determines whether a schema for the specified namespace is present.
     *
     * @param namespaceUri namespace URI to check
     * @return true if present; otherwise, false.
     */
    public boolean containsSchema(String namespaceUri) {
        if (Strings.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException2("namespaceUri");
        }
        return findSchema(namespaceUri) != null;
    }

    /**
     * Writes the metadata to an XML string.
     *
     * @return string.
     */
    public String toXml() {
        StringBuilderWrapper result = new StringBuilderWrapper();
        if (this.header != null) {
            result.append(this.header.getXmlValue());
            result.appendChar('\n');
        }

        // Both RdfRoot and XmpMeta return templates containing a {0} placeholder that still has to
        // be filled.
        String content = this.rdfRoot.getXmlValue();

        if (this.meta != null) {
            // Formatting meta with the RDF template nests them, e.g. <x:xmpmeta
            // ...>{0}</x:xmpmeta> and <rdf:RDF ...>{0}</rdf:RDF> become <x:xmpmeta ...><rdf:RDF
            // ...>{0}</rdf:RDF></x:xmpmeta>, leaving only the RDF placeholder open.
            content = Strings.format(this.meta.getXmlValue(), new Object[]{content});
        }

        StringBuilderWrapper propertiesRdf = new StringBuilderWrapper();

        Iterator iterator = schemas.iterator();
        try {
            while (iterator.hasNext()) {
                XmpSchema pkg = (XmpSchema) iterator.next();

                // One rdf:Description per schema, e.g. <rdf:Description xmlns:ex="U" xmlns:t="A">,
                // followed by its properties and a newline.
                propertiesRdf.appendFormat("<{0} {1}{2}>",
                        "rdf:Description", pkg.getXmlNamespace(),
                        pkg.getNamespaceDeclarations());
                propertiesRdf.append(pkg.getXmlValue());
                propertiesRdf.appendFormat("</{0}>", "rdf:Description");
                propertiesRdf.appendChar('\n');
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // Fills the remaining RDF placeholder with all descriptions; without meta, the RDF
        // template is used alone.
        result.appendFormat(content, propertiesRdf);
        if (this.trailer != null) {
            result.appendChar('\n');
            result.append(this.trailer.getXmlValue());
        }

        return result.toString();
    }
}
