package com.belvovio.viewer.internal.xps2;

/**
 * A property's hold on a resource: either the resource itself (inline markup or set in code) or a
 * dictionary entry it was looked up from ("{StaticResource key}").
 */
public final class ResourceLink<T extends Resource2>
{
	private final T resource;
	private final String key;
	private String name;
	private ResourceKey part;
	/** The property of the owner that holds the link ("Fill", "Data", ...). */
	private String property;

	ResourceLink(T resource, String key)
	{
		this.resource = resource;
		this.key = key;
	}

	/** A link to a package part (a font) rather than to a model object. */
	ResourceLink(ResourceKey part)
	{
		this(null, part.getUri());
		this.part = part;
	}

	String getProperty()
	{
		return property;
	}

	void setProperty(String value)
	{
		property = value;
	}

	ResourceKey getPart()
	{
		return part;
	}

	T getResource()
	{
		return resource;
	}

	/** The dictionary key, or null for an inline resource. */
	String getKey()
	{
		return key;
	}

	String getPath()
	{
		return key;
	}

	String getName()
	{
		return name;
	}

	void setName(String value)
	{
		name = value;
	}

	void accept(ResourceVisitor visitor)
	{
		if (visitor.visit(this) && resource != null)
			resource.accept(visitor);
		visitor.leave(this);
	}

	/** Disposes an inline resource; a dictionary resource stays for its other users. */
	void release()
	{
		if (key == null && resource != null)
			resource.dispose();
	}
}
