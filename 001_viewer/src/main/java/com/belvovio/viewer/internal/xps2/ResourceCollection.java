/*
 * Parses the child elements of a resource dictionary element into resources and stores them in a
 * Dictionary2 under their x:Key values. Each element's local name picks how it is built: a matrix
 * transform, a path geometry, or one of five brush types made through XpsElement.create. Elements
 * with other names are skipped, but an element without a key, or with a transform that cannot be
 * parsed, throws IllegalArgumentException. Stored resources can then be looked up by key or
 * iterated as values.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.collections3.ElementIterator;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.collections.dictionary.Dictionary2;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.viewer.internal.collections.dictionary.Enumerator;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlNode2;

class ResourceCollection implements Enumerable<Resource2>
{
	private final XpsResourceRegistry context;

	private Dictionary2<String, Resource2> resources = new Dictionary2<String, Resource2>();

	ResourceCollection(XpsResourceRegistry context)
	{
		this.context = context;
	}

	void loadResources(XmlElement2 element)
	{
		for (XmlNode2 node : element)
		{
			// Child nodes that are not elements, such as text, are skipped.
			XmlElement2 resourceElement = TypeHelper.tryCast(node, XmlElement2.class);
			if (resourceElement == null)
			{
				continue;
			}

			String key =
				resourceElement.getAttributes().getAttribute("x:Key") != null ? resourceElement.getAttributes().getAttribute("x:Key").getValue() : null;
			// A missing x:Key attribute and an empty value both reject the element, and the
			// message names the element.
			if (StringHelper.isNullOrEmpty(key))
			{
				throw new IllegalArgumentException(
					StringHelper.format("Invalid resource definition: {0}.", new Object[]{resourceElement.getName()}));
			}

			Resource2 newResource = null;
			// The case numbers are indexes into brushTypeNames.
			switch (brushTypeNames.indexOf(resourceElement.getLocalName()))
			{
				// For example, a "MatrixTransform" element gives index 0 and becomes a
				// BrushTransform built from the six values of the parsed matrix; a null matrix
				// throws, and the message names the key.
				case 0:
					Matrix2 matrix = BrushTransform.parseTransform(resourceElement);
					if (matrix != null)
					{
						newResource = new BrushTransform(context, matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(),
							matrix.getOffsetX(), matrix.getOffsetY());
					}
					else
					{
						throw new IllegalArgumentException(StringHelper.format("Invalid resource definition: {0}.", new Object[]{key}));
					}

					break;
				case 1:
					newResource = new XpsPath2(resourceElement, context);
					break;
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					// XpsElement.create may return null, and that element is then skipped too.
					newResource = XpsElement.create(resourceElement, context);
					break;
			}

			if (newResource == null)
			{
				continue;
			}

			// The key is set on the resource itself before storing it, so the resource and the
			// dictionary hold the same key.
			newResource.setKey(key);
			this.resources.addItem(key, newResource);
		}
	}

	private static final StringIndex brushTypeNames =
		new StringIndex("MatrixTransform", "PathGeometry", "SolidColorBrush", "LinearGradientBrush", "RadialGradientBrush", "ImageBrush",
			"VisualBrush");

	boolean tryGetResource(String key, Resource2[] resource)
	{
		// resource is an out parameter and needs at least one slot; it is cleared first so that a
		// false result always leaves null in it.
		resource[0] = null;
		if (resources.size() == 0)
		{
			return false;
		}

		return resources.tryGetValue(key, resource);
	}

	void addResource(String key, Resource2 resource)
	{
		resources.addItem(key, resource);
	}

	@Override
	public Enumerator<Resource2> iterator()
	{
		return resources.getValues().iterator();
	}

	public ElementIterator entries()
	{
		// Returns the same value iterator as iterator().
		return iterator();
	}
}
