package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.encoding5.CharBuffer2;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

import java.util.Iterator;

/**
 * The XMP metadata.
 * 
 */
public class XmpMetadata
{
	private CellType header;
	private ANSI_ENCODING wrapper;
	private XmpPacketTrailer trailer;
	private XmpRdfRoot rdfRoot;
	private XmpSchemaCollection schemaCollection;

	private static final StringIndex stRefNamespace = new StringIndex("stRef",
		"xmpMM");

	/**
	 * Initializes a new instance of the <see cref="XmpMetadata"/> class.
	 * 
	 * @param header
	 *            The header.
	 * @param trailer
	 *            The trailer.
	 * @param wrapper
	 *            The wrapper.
	 */
	public XmpMetadata(CellType header, XmpPacketTrailer trailer, ANSI_ENCODING wrapper)
	{
		this.setHeader(header);
		this.setTrailer(trailer);
		this.setWrapper(wrapper);
		this.setRdfRoot(new XmpRdfRoot());
		this.setSchemaCollection(new XmpSchemaCollection());
	}

	/**
	 * Initializes a new instance of the <see cref="XmpMetadata"/> class.
	 */
	public XmpMetadata()
	{
		// The default has a header and a read-only trailer ("end='r'") but no wrapper, so
		// serialize emits the RDF root unwrapped.
		this(new CellType(), new XmpPacketTrailer(), null);
	}

	/**
	 * Gets the header.
	 * 
	 * @return CellType.
	 */
	public CellType getHeader()
	{
		return header;
	}

	/**
	 * Sets the header.
	 * 
	 * @param header
	 *            The header.
	 */
	public void setHeader(CellType header)
	{
		this.header = header;
	}

	/**
	 * Gets the wrapper.
	 * 
	 * @return ANSI_ENCODING.
	 */
	public ANSI_ENCODING getWrapper()
	{
		return wrapper;
	}

	/**
	 * Sets the wrapper.
	 * 
	 * @param wrapper
	 *            The wrapper.
	 */
	public void setWrapper(ANSI_ENCODING wrapper)
	{
		this.wrapper = wrapper;
	}

	/**
	 * Gets the trailer.
	 * 
	 * @return XmpPacketTrailer.
	 */
	public XmpPacketTrailer getTrailer()
	{
		return trailer;
	}

	/**
	 * Sets the trailer.
	 * 
	 * @param trailer
	 *            The trailer.
	 */
	public void setTrailer(XmpPacketTrailer trailer)
	{
		this.trailer = trailer;
	}

	/**
	 * Gets the array of schema.
	 * 
	 * @return XmpSchema[].
	 */
	public XmpSchema[] getSchemas()
	{
		return this.schemaCollection.getSchemas();
	}

	/**
	 * Gets the RDF root.
	 * 
	 * @return XmpRdfRoot.
	 */
	public XmpRdfRoot getRdfRoot()
	{
		return rdfRoot;
	}

	/**
	 * Sets the RDF root.
	 * 
	 * @param rdfRoot The RDF root.
	 */
	public void setRdfRoot(XmpRdfRoot rdfRoot)
	{
		this.rdfRoot = rdfRoot;
	}

	private XmpSchemaCollection getSchemaCollection()
	{
		return this.schemaCollection;
	}

	private void setSchemaCollection(XmpSchemaCollection value)
	{
		this.schemaCollection = value;
	}

	/**
	 * Adds Package.
	 * 
	 * @param value
	 *            The value.
	 * @throws ArgumentNullException
	 * @throws ArgumentException
	 */
	public void addSchema(XmpSchema value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("package");
		}

		// Duplicates are detected by namespace URI through findSchema. A null or empty URI makes
		// this throw ArgumentNullException first.
		if (containsSchema(value.getNamespaceUri()))
		{
			throw new ArgumentException("Package is already exist. Use GetPackage method before",
				"package");
		}

		this.schemaCollection.addSchema(value);
	}

	/**
	 * Gets XMP Package by namespace URI.
	 * 
	 * @param namespaceUri
	 *            The namespace URI.
	 * @return XmpSchema result.
	 * @throws ArgumentNullException
	 */
	public XmpSchema findSchema(String namespaceUri)
	{
		if (StringFormatter.isNullOrEmpty(namespaceUri))
		{
			throw new ArgumentNullException("namespaceUri");
		}

		return this.schemaCollection.findSchema(namespaceUri);
	}

	/**
	 * Determines whether XMP package is exist.
	 * 
	 * @param namespaceUri
	 *            The namespace URI.
	 * @return {@code true} result
	 * @throws ArgumentNullException
	 */
	public boolean containsSchema(String namespaceUri)
	{
		if (StringFormatter.isNullOrEmpty(namespaceUri))
		{
			throw new ArgumentNullException("namespaceUri");
		}

		return findSchema(namespaceUri) != null;
	}

	/**
	 * Gets the XMP metadata in XML representation.
	 * 
	 * @return string.
	 */
	public String serialize()
	{
		CharBuffer2 document = new CharBuffer2();
		// Header and trailer are optional: when null, each is skipped together with its separating
		// newline. The RDF root must be non-null.
		if (header != null)
		{
			document.append(getHeader().getXmlValue());
			document.append('\n');
		}

		// The root XML holds a "{0}" placeholder for the descriptions. A wrapper's XML must itself
		// contain "{0}", which receives the whole root with its placeholder intact.
		String rdfRoot = getRdfRoot().getXmlValue();
		if (wrapper != null)
		{
			rdfRoot = StringFormatter.format(getWrapper().getXmlValue(), new Object[] { rdfRoot });
		}

		CharBuffer2 rdfSchema = new CharBuffer2();
		Iterator<XmpSchema> iterator = getSchemaCollection().iterator();
		try
		{
			while (iterator.hasNext())
			{
				XmpSchema schema = iterator.next();
				// Each schema becomes one rdf:Description element carrying its own xmlns plus its
				// type namespaces, e.g. "<rdf:Description xmlns:dc=\"u\">...</rdf:Description>",
				// followed by a newline.
				rdfSchema.appendFormat("<{0} {1}{2}>", new Object[] { "rdf:Description", schema.getXmlNamespace(),
					schema.getComplexTypesNamespaces() });
				rdfSchema.append(schema.getXmlValue());
				rdfSchema.appendFormat("</{0}>", new Object[] { "rdf:Description" });
				rdfSchema.append('\n');
			}
		}
		finally
		{
			if (TypeHelper.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		// The wrapped root is the format pattern here, so its single "{0}" is filled with all
		// descriptions.
		document.appendFormat(rdfRoot, new Object[] { rdfSchema });

		if (trailer != null)
		{
			document.append('\n');
			document.append(getTrailer().getXmlValue());
		}

		return document.toString();
	}

	/**
	 * Returns deep copy of this instance.
	 * 
	 * @return XmpMetadata value.
	 */
	public final XmpMetadata deepCopy()
	{
		// Every part is overwritten after construction, so a null part in the source stays null
		// rather than taking the constructor default.
		XmpMetadata result = new XmpMetadata();
		result.setHeader(getHeader() != null ? getHeader().deepCopy() : null);
		result.setTrailer(getTrailer() != null ? getTrailer().deepCopy() : null);
		result.setWrapper(getWrapper() != null ? (ANSI_ENCODING) getWrapper().deepClone() : null);
		result.setRdfRoot(getRdfRoot() != null ? (XmpRdfRoot) getRdfRoot().deepClone() : null);
		result.setSchemaCollection(getSchemaCollection() != null ? getSchemaCollection().deepCopy() : null);
		return result;
	}

}
