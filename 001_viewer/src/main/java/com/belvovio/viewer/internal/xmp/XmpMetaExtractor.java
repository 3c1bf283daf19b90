package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.a.c.misc.Task;
import com.belvovio.viewer.internal.collections2.CharFactory;
import com.belvovio.viewer.internal.core.lib.shared.common.xml.ANSI_ENCODING;
import com.belvovio.viewer.internal.core.lib.shared.common.xml.ArrayBase;
import com.belvovio.viewer.internal.core.lib.shared.common.xml.AttributeNode;
import com.belvovio.viewer.internal.core.lib.shared.common.xml.ButtonAppearance;
import com.belvovio.viewer.internal.c.a.a.c.exceptions.XmpStructureException;
import com.belvovio.viewer.internal.imaging.core.lib.common.xmp.XmpMeta;

import java.util.Iterator;

class XmpMetaExtractor extends ParserBase implements XmpSchemaReader
{
	/**
	 * True only when findXmpMetaElement finds exactly one x:xmpmeta element in the adobe:ns:meta/
	 * namespace.
	 */
	public final boolean supports(ArrayBase xmlDocument)
	{
		ANSI_ENCODING xmpMeta = findXmpMetaElement(xmlDocument);
		return (xmpMeta != null);
	}

	/**
	 * Returns null rather than throwing when there is no usable x:xmpmeta element.
	 */
	public final XmpMeta read(ArrayBase xmlDocument)
	{
		ANSI_ENCODING xmpMeta = findXmpMetaElement(xmlDocument);
		if (xmpMeta == null)
		{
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
						// x:xmptk becomes the toolkit, with an empty value stored as null. Every
						// other attribute is copied by name and value.
						if ("x:xmptk".equals(attribute.getName()))
						{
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
					// Iterators that are Task instances get run2 called even if the loop throws.
					// The same pattern follows every loop in this package.
					if (CharFactory.isInstanceOf(it, Task.class))
					{
						((Task)it).run2();
					}
				}
			}

			return xmpMetaResult;
		}
		else
		{
			throw new XmpStructureException(StringUtils.format("XmpMeta does not contain correct URI. XMP: {0}", xmlDocument.toXmlString()));
		}
	}

	private ANSI_ENCODING findXmpMetaElement(ArrayBase xmlDocument)
	{
		if (xmlDocument == null)
		{
			throw new ArgumentNullException2("xmlDocument");
		}
		ButtonAppearance xmpMetaNodes = xmlDocument.getElementsByTagName("x:xmpmeta");
		// Zero matches and several matches are both treated as absent, not as an error.
		if (xmpMetaNodes.size() != 1)
		{
			return null;
		}

		ANSI_ENCODING xmpMeta = CharFactory.asInstance(xmpMetaNodes.item(0), ANSI_ENCODING.class);

		if (xmpMeta == null)
		{
			return null;
		}

		// An element with the right tag but another namespace is also treated as absent.
		if (!"adobe:ns:meta/".equals(xmpMeta.getNamespaceUri()))
		{
			return null;
		}

		return xmpMeta;
	}
}
