package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

/**
 * Reads and sets resource-valued properties of elements (Transform, Visual, Fill, ...): a property
 * is given as "{StaticResource key}", as an attribute text, or as a "Owner.Property" child element.
 */
final class RegistryResources
{
	private final XpsResourceRegistry registry;

	RegistryResources(XpsResourceRegistry registry)
	{
		this.registry = registry;
	}

	/** Reads property name of owner from element into holder[0]; leaves it when absent. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	void loadProperty(Element2 owner, XmlElement2 element, ResourceLink[] holder, String name)
	{
		Resource2 resource = null;
		String key = null;
		String text = XpsAttributeParser.getString(element, name);
		if (text != null && text.length() > 0)
		{
			key = staticResourceKey(text);
			if (key != null)
			{
				resource = registry.findResource(owner, key);
				if (resource == null)
					throw new IllegalArgumentException("Resource not found: " + key);
			}
			else
				resource = parseText(owner, name, text);
		}
		else
		{
			XmlElement2 property = element.getElement(element.getName() + "." + name);
			if (property != null && property.hasChildren())
				resource = XpsElementReader.readResource(owner, property.getFirstChild());
		}
		if (resource != null)
		{
			holder[0] = new ResourceLink(resource, key);
			holder[0].setProperty(name);
		}
	}

	/** The key of "{StaticResource key}", or null for other text. */
	static String staticResourceKey(String text)
	{
		String trimmed = text.trim();
		if (!trimmed.startsWith("{StaticResource") || !trimmed.endsWith("}"))
			return null;
		return trimmed.substring("{StaticResource".length(), trimmed.length() - 1).trim();
	}

	private Resource2 parseText(Element2 owner, String name, String text)
	{
		if (name.endsWith("Transform"))
			return BrushTransform.parse(registry, text);
		if (name.equals("Data") || name.equals("Clip"))
			return new XpsPath2(registry, text);
		if (name.equals("Fill") || name.equals("Stroke") || name.equals("OpacityMask"))
			return new SolidColorBrush2(registry, XpsColor.parse(registry, text));
		return null;
	}

	<T extends Resource2> T getPropertyValue(ResourceLink<T> link)
	{
		return link == null ? null : link.getResource();
	}

	/** Replaces the link in holder[0] by one to value (none for null), releasing the old one. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	void setProperty(Element2 owner, ResourceLink[] holder, String name, Resource2 value)
	{
		if (holder[0] != null && holder[0].getResource() == value)
			return;
		if (holder[0] != null)
			holder[0].release();
		holder[0] = value == null ? null : new ResourceLink(value, null);
		if (holder[0] != null)
			holder[0].setProperty(name);
		owner.notifyChanged(true);
	}

	<T extends Resource2> T resolve(XpsPageHolder<T> holder)
	{
		return holder == null ? null : holder.getValue();
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	void update(Resource2 owner, XpsPageHolder[] holders, String name, Resource2 value)
	{
		if (holders[0] == null)
			holders[0] = new XpsPageHolder(value);
		else
			holders[0].setValue(value);
	}
}
