package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.core.lib.shared.common.xml.XmlProcessingInstruction;

interface PiAttributeAccessor
{
	/**
	 * Writes the found value into attributeValueRef[0] and reports whether the attribute exists.
	 * The array serves as an out-parameter.
	 */
	boolean readPiAttribute(XmlProcessingInstruction processingInstruction, String attributeName, String[] attributeValueRef);
}
