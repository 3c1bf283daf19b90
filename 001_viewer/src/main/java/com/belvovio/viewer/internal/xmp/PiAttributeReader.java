/*
 * Reads a pseudo-attribute of a processing instruction. The instruction's text is wrapped in a
 * temporary pi element, parsed through the owner document, and the attribute is read from the
 * resulting element.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.xml.reader.XmlParseException;
import com.belvovio.viewer.internal.core.runtime.platform.system.io.StringCountable;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.xml.XmlElement;
import com.belvovio.viewer.internal.core.lib.shared.common.xml.LightingSpec;
import com.belvovio.viewer.internal.xml.PiNode;

class PiAttributeReader implements PiAttributeAccessor
{
	public final boolean readPiAttribute(PiNode processingInstruction, String attributeName, String[] attributeValueRef)
	{
		if (processingInstruction == null)
		{
			throw new ArgumentNullException2("processingInstruction");
		}
		if (processingInstruction.getOwnerDocument() == null)
		{
			throw new ArgumentException2("OwnerDocument is null");
		}
		if (StringUtils.isNullOrEmpty(attributeName))
		{
			throw new ArgumentNullException2("attributeName");
		}

		// The out slot is cleared first, so the not-found and parse-failure returns leave null in
		// it. The caller must pass an array of at least one element.
		attributeValueRef[0] = null;
		try
		{
			// Example: an instruction value of begin="x" id="y" becomes the markup <pi begin="x"
			// id="y"/>, so its pseudo-attributes parse as ordinary attributes.
			LightingSpec settings = LightingSpec.parse(new StringCountable(StringUtils.concat("<pi ", processingInstruction.getValue(), "/>")));
			XmlElement pi = (XmlElement)processingInstruction.getOwnerDocument().parseElement(settings);
			if (pi == null)
			{
				// pi is not found
				return false;
			}
			attributeValueRef[0] = pi.getAttribute(attributeName);
			// The value is stored before presence is checked. The boolean, not the stored value,
			// tells the caller whether the attribute was there.
			return pi.hasAttribute(attributeName);
		}
		catch (XmlParseException ex)
		{
			// input is not well formed
			return false;
		}
	}
}
