package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.encoding5.CharBuffer2;
import com.belvovio.viewer.internal.io4.XmlNamespaceUtil;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.collections.dictionary.DictionaryEntry2;

import java.util.Iterator;

/**
 * RDF root tag.
 * 
 */
public final class XmpRdfRoot extends BasicAllocator
	implements DisposableIterator
{
	/**
	 * Initializes a new instance of the <see cref="XmpRdfRoot"/> class.
	 */
	public XmpRdfRoot()
	{
		// Every root declares the rdf namespace, with the prefix passed through the same
		// stripXmlnsPrefix call as any other.
		addNamespace("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
	}

	/**
	 * Add attribute.
	 * 
	 * @param prefix
	 *            The prefix.
	 * @param namespaceUri
	 *            The namespace URI.
	 * @throws ArgumentNullException
	 */
	public void addNamespace(String prefix, String namespaceUri)
	{
		if (StringFormatter.isNullOrEmpty(prefix))
		{
			throw new ArgumentNullException("prefix", "Prefix is not provided");
		}
		if (StringFormatter.isNullOrEmpty(namespaceUri))
		{
			throw new ArgumentNullException("prefix", "Prefix is not provided");
		}

		// Stored under the prefix as returned by XmlNamespaceUtil.stripXmlnsPrefix. getXmlValue later
		// writes each stored key back as "xmlns:" plus the key.
		super.addAttribute(XmlNamespaceUtil.stripXmlnsPrefix(prefix), namespaceUri);
	}

	/**
	 * Gets the namespace.
	 * 
	 * @param prefix
	 *            The prefix.
	 * @return string.
	 * @throws ArgumentNullException
	 */
	public String getNamespace(String prefix)
	{
		if (StringFormatter.isNullOrEmpty(prefix))
		{
			throw new ArgumentNullException("prefix", "Prefix is not provided");
		}

		// The same normalization as addNamespace is applied, so a lookup matches the key that
		// addNamespace stored.
		return super.getAttribute(XmlNamespaceUtil.stripXmlnsPrefix(prefix));
	}

	/**
	 * Gets the XML representation.
	 * 
	 * @return string.
	 */
	@Override
	public String getXmlValue()
	{
		CharBuffer2 sb = new CharBuffer2();
		sb.append('\n');
		sb.appendFormat("<{0}", new Object[] { "rdf:RDF" });

		Iterator<DictionaryEntry2<String, String>> iterator = attributes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				DictionaryEntry2<String, String> p = iterator.next();
				sb.appendFormat(" xmlns:{0}=\"{1}\"", new Object[] { p.getKey(), p.getValue() });
			}
		}
		finally
		{
			if (TypeHelper.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		sb.append(" >");
		sb.append('\n');
		// The literal "{0}" stays in the output as a placeholder. XmpMetadata.serialize fills it
		// with the rdf:Description elements.
		sb.appendLine("{0}");
		sb.appendFormat("</{0}>", new Object[] { "rdf:RDF" });
		return sb.toString();
	}
}
