/*
 * Finds the single x:xmpmeta element with the expected namespace URI and copies its attributes
 * into an XmpMeta. x:xmptk becomes the toolkit, and every other attribute is stored by its
 * qualified name. supports and read share findXmpMetaElement, so supports is true exactly when
 * read finds an element to copy.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.a.c.misc.Task;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.xml.AttributeNode;
import com.belvovio.viewer.internal.xml.XmlElement;
import com.belvovio.viewer.internal.xml.XmlNodeList;
import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.xmp.core.XmpMeta;

import java.util.Iterator;

class XmpMetaExtractor extends ParserBase implements XmpSchemaReader
{
	public final boolean supports(ArrayBase xmlDocument)
	{
		XmlElement xmpMeta = findXmpMetaElement(xmlDocument);
		return (xmpMeta != null);
	}

	public final XmpMeta read(ArrayBase xmlDocument)
	{
		XmlElement xmpMeta = findXmpMetaElement(xmlDocument);
		if (xmpMeta == null)
		{
			// A missing, duplicated, non-element or wrongly namespaced xmpmeta returns null here
			// rather than throwing.
			return null;
		}

		if ("adobe:ns:meta/".equals(xmpMeta.getNamespaceUri()))
		{
			XmpMeta xmpMetaResult = new XmpMeta();
			if (xmpMeta.hasAttributes())
			{
				Iterator<AttributeNode> it = xmpMeta.getAttributes().getIterator();
				try
				{
					while (it.hasNext())
					{
						AttributeNode attribute = it.next();
						if ("x:xmptk".equals(attribute.getName()))
						{
							// An empty toolkit value is stored as null rather than as an empty
							// string.
							String toolkit = StringUtils.isNullOrEmpty(attribute.getValue()) ? null : attribute.getValue();
							xmpMetaResult.setToolkit(toolkit);
						}
						else
						{
							xmpMetaResult.addAttribute(attribute.getName(), attribute.getValue());
						}
					}
				}
				finally
				{
					// Iterators that are Task instances get dispose called even if the loop throws.
					// The same pattern follows every loop in this package.
					if (TypeHelper.isInstanceOf(it, Task.class))
					{
						((Task)it).dispose();
					}
				}
			}

			return xmpMetaResult;
		}
		else
		{
			throw new Countable(StringUtils.format("XmpMeta does not contain correct URI. XMP: {0}", xmlDocument.toXmlString()));
		}
	}

	private XmlElement findXmpMetaElement(ArrayBase xmlDocument)
	{
		if (xmlDocument == null)
		{
			throw new ArgumentNullException2("xmlDocument");
		}
		XmlNodeList xmpMetaNodes = xmlDocument.getElementsByTagName("x:xmpmeta");
		// Zero matches and several matches both return null. A document with two xmpmeta elements
		// is therefore treated as having none: read returns null and supports returns false.
		if (xmpMetaNodes.size() != 1)
		{
			return null;
		}

		// A match that is not an XmlElement also yields null instead of a cast failure.
		XmlElement xmpMeta = TypeHelper.safeCast(xmpMetaNodes.item(0), XmlElement.class);

		if (xmpMeta == null)
		{
			return null;
		}

		// The namespace is tested on the qualified-name match, so an x:xmpmeta bound to another
		// URI is treated as absent.
		if (!"adobe:ns:meta/".equals(xmpMeta.getNamespaceUri()))
		{
			return null;
		}

		return xmpMeta;
	}
}
