/*
 * Turns XML child nodes into page elements while resolving markup-compatibility AlternateContent
 * blocks. processAlternateContent maps a supported element name to a new element attached to the
 * parent, and reads that element's children only when it reports level 1. Any other name goes to
 * processAlternate, which acts only on AlternateContent, picks one branch and feeds each of its
 * children back through processAlternateContent, so nested blocks resolve recursively.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlNode2;

class MarkupCompatibilityParser extends XpsElementReader
{
	MarkupCompatibilityParser()
	{
		this(true);
	}

	MarkupCompatibilityParser(boolean enabled)
	{
		this.enabled = enabled;
	}

	private boolean enabled = true;
	private int nestingLevel = 0;

	/**
	 * Positions in this index are the case labels of both switches, so reordering these names
	 * changes which branch each name takes.
	 */
	private static final StringIndex supportedElements = new StringIndex(
			"Canvas",
			"Path",
			"Glyphs",
			"Choice",
			"Fallback");

	@Override
	void processAlternateContent(Element2 parent, XmlNode2 node)
	{
		// Non-element nodes such as text or comments are ignored.
		XmlElement2 element = TypeHelper.tryCast(node, XmlElement2.class);
		if (element == null) return;

		Element2 item = null;

		switch (supportedElements.indexOf(element.getLocalName()))
		{
			case 0:
				/* Canvas */
			{
				item = new XpsPath(element, parent, -1);
				break;
			}
			case 1:
				/* Path */
			{
				item = new PathElement(element, parent, -1);
				break;
			}
			case 2:
				/* Glyphs */
			{
				item = new ResourceReference(element, parent, -1);
				break;
			}
			default:
			{
				processAlternate(parent, element);
				break;
			}
		}

		if (item != null)
		{
			// Children are read only for items at level 1; deeper items keep just the element
			// itself.
			if (item.getLevel() == 1)
			{
				item.readChildren(this, element);
			}
		}
	}

	private void processAlternate(Element2 parent, XmlElement2 element)
	{
		if (!"AlternateContent".equals(element.getLocalName()))
			return;

		XmlNode2 choice = null;
		XmlNode2 fallback = null;

		// A later matching Choice or Fallback replaces an earlier one.
		for (XmlNode2 node : (Iterable<XmlNode2>) (Iterable<?>) element.getChildren())
		{
			switch (supportedElements.indexOf(node.getLocalName()))
			{
				case 3:
					/* Choice */
				{
					// A Choice counts only when its Requires attribute is exactly "xps"; any other
					// value is skipped.
					if (node.getAttributes().get("Requires") != null) {
						if (node.getAttributes().get("Requires").getValue().equals("xps")) {
							choice = node;
							break;
						}
					}
					break;
				}
				case 4:
					/* Fallback */
				{
					fallback = node;
					break;
				}
			}
		}

		Iterable branch = null;

		// A Choice wins over a Fallback; with neither present nothing is produced.
		if (choice != null)
			branch = (XmlElement2) choice;
		else if (fallback != null)
			branch = (XmlElement2) fallback;
		else
			return;

		for (XmlNode2 node : (Iterable<XmlNode2>) branch)
		{
			processAlternateContent(parent, node);
		}
	}
}
