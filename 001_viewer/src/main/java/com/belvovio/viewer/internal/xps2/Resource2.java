package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

/**
 * Base of every object of the XPS model: it belongs to one registry, has an id, an optional
 * dictionary key, and the hooks the readers, copiers and visitors call. The hooks do nothing here;
 * subclasses override the ones they need.
 */
public abstract class Resource2
{
	/** Shared id source; a new document restarts it. */
	static int idCounter = 0;

	XpsResourceRegistry registry;
	/** The same registry, under the name some subclasses use. */
	final XpsResourceRegistry context;
	private final int id;
	private String key;
	private boolean disposed;
	private boolean frozen;

	Resource2(XpsResourceRegistry registry)
	{
		this.registry = registry;
		this.context = registry;
		this.id = ++idCounter;
	}

	int getId()
	{
		return id;
	}

	String getDictionaryKey()
	{
		return key;
	}

	void setKey(String value)
	{
		key = value;
	}

	void load(XmlElement2 element)
	{
		readXaml(element);
	}

	void readXaml(XmlElement2 element)
	{
	}

	void readFields(XmlElement2 element)
	{
	}

	void validate()
	{
	}

	void validateRadii()
	{
	}

	abstract void accept(ResourceVisitor visitor);

	void visitChildren(ResourceVisitor visitor)
	{
	}

	void addChild(Resource2 child)
	{
	}

	void addContent(ContentNode node)
	{
	}

	void setVisible(boolean value)
	{
	}

	/** Copies into the given registry; deep copies nested resources too. */
	Resource2 copy(boolean deep, XpsResourceRegistry targetRegistry)
	{
		return copyWith(deep, targetRegistry);
	}

	Resource2 copyWith(boolean deep, XpsResourceRegistry targetRegistry)
	{
		return cloneBrush(deep, targetRegistry);
	}

	Resource2 deepCopy(boolean deep, XpsResourceRegistry targetRegistry)
	{
		return copy(deep, targetRegistry);
	}

	Resource2 cloneBrush(boolean deep, XpsResourceRegistry targetRegistry)
	{
		throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be copied.");
	}

	void copyFrom(Resource2 source)
	{
		key = source.key;
	}

	void linkFrom(Resource2 source)
	{
	}

	void assign(Resource2 source)
	{
	}

	void linkTransformFrom(Resource2 source)
	{
	}

	void deepCopyFrom(Resource2 source)
	{
	}

	void copyStops(Resource2 source)
	{
	}

	void deepCopyStops(Resource2 source)
	{
	}

	void freeze()
	{
		frozen = true;
	}

	void checkNotFrozen()
	{
		checkNotDisposed();
		if (frozen)
			throw new IllegalStateException("The object is frozen! No modification allowed on it.");
	}

	boolean isFrozen()
	{
		return frozen;
	}

	void checkNotDisposed()
	{
		if (disposed)
			throw new IllegalStateException("The object is disposed! No operation allowed on it.");
	}

	void ensureNotDisposed()
	{
		checkNotDisposed();
	}

	boolean isDisposed()
	{
		return disposed;
	}

	void close()
	{
		dispose();
	}

	void release()
	{
		dispose();
	}

	void dispose()
	{
		disposed = true;
	}
}
