/*
 * Reads one named attribute of a processing instruction and returns the value through a
 * one-element array.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.xml.PiNode;

interface PiAttributeAccessor
{
	boolean readPiAttribute(PiNode processingInstruction, String attributeName, String[] attributeValueRef);
}
