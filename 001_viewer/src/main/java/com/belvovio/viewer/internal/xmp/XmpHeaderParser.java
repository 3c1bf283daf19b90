/*
 * Checks that an XMP packet opens with an xpacket processing instruction and builds an XmpHeader
 * from its id pseudo-attribute. The begin pseudo-attribute must be the byte order mark character
 * unless allowMissingByteOrderMark is set. A different first node, or a different instruction
 * name, throws Countable with the document text.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.xml.PiNode;
import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.xmp.core.XmpHeader;

class XmpHeaderParser extends ParserBase implements XmpDocumentInfoReader
{
	public final XmpHeader read(ArrayBase xmlDocument, boolean allowMissingByteOrderMark)
	{
		if (xmlDocument == null)
		{
			throw new ArgumentNullException2("xmlDocument");
		}

		XmpHeader xmpParsingResult = null;
		// node type 7: processing instruction
		if (xmlDocument.getFirstNode().getNodeType() == 7)
		{
			PiNode processingInstruction = (PiNode)xmlDocument.getFirstNode();
			if (StringUtils.areEqual(processingInstruction.getName(), "xpacket", (short)5))
			{
				boolean xmpReady = false;
				String begin = null;
				String id = null;

				{
					// The boolean results are ignored. begin counts only when the slot holds
					// exactly the byte order mark, and id reaches XmpHeader as whatever the slot
					// holds, which is null after a parse failure.
					String[] tempVar = new String[] { begin };
					parser.readPiAttribute(processingInstruction, "begin", tempVar);
					begin = tempVar[0];
				}
				{
					String[] tempVar2 = new String[] { id };
					parser.readPiAttribute(processingInstruction, "id", tempVar2);
					id = tempVar2[0];
				}

				if (!StringUtils.isNullOrEmpty(begin))
				{
					if ("\ufeff".equals(begin))
					{
						xmpReady = true;
					}
				}
				// Example: begin="" with allowMissingByteOrderMark true still yields a header;
				// with it false the method throws Countable.
				if (xmpReady || allowMissingByteOrderMark)
				{
					xmpParsingResult = new XmpHeader(id);
					return xmpParsingResult;
				}
				else
				{
					throw new Countable(StringUtils.format("Invalid xmp header. Byte order marker not found. XMP: {0}", xmlDocument.toXmlString()));
				}
			}
			else
			{
				throw new Countable(StringUtils.format("Invalid xmp header. Xmp package should start from xpacket PI. XMP: {0}", xmlDocument.toXmlString()));
			}
		}
		else
		{
			throw new Countable(StringUtils.format("Invalid xmp header. Xmp package should start from PI header. XMP: {0}", xmlDocument.toXmlString()));
		}
	}
}
