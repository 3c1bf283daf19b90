/*
 * Models a node of an XPS page's element tree with a name, a parent link, ordered children, flag
 * bits and a list of undo records. Adding or inserting a child checks the new child count against
 * the registry before the child is linked and given this element as its parent. Traversal,
 * visibility changes and disposal all recurse through the children. Copying throws unless a
 * subclass overrides copyWith, and change notifications bubble up through the parents to the root.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlNode2;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a page's element tree: it has a name (the XAML Name attribute), a parent, ordered
 * children and flag bits (2 = link target, 4 = named). Children added here are counted against the
 * registry's evaluation limit.
 */
public abstract class Element2 extends Resource2
{
	String name;
	private Element2 parent;
	private final List<Element2> children = new ArrayList<Element2>();
	private int flags;
	private final List<UndoRecord> undoRecords = new ArrayList<UndoRecord>();

	Element2(XpsResourceRegistry registry)
	{
		this(registry, 0);
	}

	Element2(XpsResourceRegistry registry, int flags)
	{
		super(registry);
		this.flags = flags;
	}

	Element2 getParent()
	{
		return parent;
	}

	void setParent(Element2 value)
	{
		parent = value;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	int getFlags()
	{
		return flags;
	}

	void setFlags(int value)
	{
		flags = value;
	}

	/** 1 for elements whose children are read from markup by the element reader. */
	int getLevel()
	{
		return 1;
	}

	List<Element2> getChildren()
	{
		return children;
	}

	public int getCount()
	{
		checkNotDisposed();
		return children.size();
	}

	@SuppressWarnings("unchecked")
	public <T extends Element2> T get(int index)
	{
		checkNotDisposed();
		// Passes the one-based position to the registry's limit check; List.get still throws
		// IndexOutOfBoundsException for an index outside the list.
		registry.checkIndex(index + 1);
		return (T) children.get(index);
	}

	<T extends Element2> T addChildElement(T child)
	{
		checkNotDisposed();
		child.checkNotDisposed();
		// Checks size + 1, the count the list will have once the child is added, before anything
		// changes.
		registry.checkIndex(children.size() + 1);
		children.add(child);
		child.setParent(this);
		return child;
	}

	<T extends Element2> T insertChildElement(int index, T child)
	{
		checkNotDisposed();
		child.checkNotDisposed();
		registry.checkIndex(children.size() + 1);
		// An index equal to the size is allowed and appends the child.
		if (index < 0 || index > children.size())
			throw new IndexOutOfBoundsException("Index out of range: " + index + ".");
		children.add(index, child);
		child.setParent(this);
		return child;
	}

	<T extends Element2> T removeChildElement(T child)
	{
		checkNotDisposed();
		// The parent is cleared only if the child was actually in the list; the child is returned
		// in either case.
		if (children.remove(child))
			child.setParent(null);
		return child;
	}

	@SuppressWarnings("unchecked")
	<T extends Element2> T add(T child)
	{
		return addChildElement(child);
	}

	<T extends Element2> T insert(int index, T child)
	{
		return insertChildElement(index, child);
	}

	/** Reads the child elements of the markup node through the reader. */
	void readChildren(XpsElementReader reader, XmlElement2 element)
	{
		for (XmlNode2 node : element)
			reader.processAlternateContent(this, node);
	}

	@Override
	void readXaml(XmlElement2 element)
	{
		// A missing or empty Name attribute leaves the existing name unchanged.
		String value = XpsAttributeParser.getString(element, "Name");
		if (value != null && value.length() > 0)
			name = value;
	}

	@Override
	void readFields(XmlElement2 element)
	{
		readXaml(element);
	}

	@Override
	void visitChildren(ResourceVisitor visitor)
	{
		// Iterates over a snapshot of the children, so a visitor that adds or removes children
		// does not cause a ConcurrentModificationException.
		for (Element2 child : new ArrayList<Element2>(children))
			child.accept(visitor);
	}

	void copyChildrenFrom(Element2 source)
	{
		// Deep-copies each child of the source into this element's registry and appends the copy,
		// because -1 means append.
		for (Element2 child : source.children)
			child.copyWith(true, registry, this, -1);
	}

	/** Copies the element, attaching the copy to parent at index (-1 appends) when parent is set. */
	Element2 copyWith(boolean deep, XpsResourceRegistry targetRegistry, Element2 parent, int index)
	{
		// The base implementation always throws, so any subclass that must support copying has to
		// override this method.
		throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be copied.");
	}

	Element2 createCopy(boolean deep, XpsResourceRegistry targetRegistry, Element2 parent, int index)
	{
		return copyWith(deep, targetRegistry, parent, index);
	}

	@Override
	Resource2 copyWith(boolean deep, XpsResourceRegistry targetRegistry)
	{
		return copyWith(deep, targetRegistry, null, -1);
	}

	@Override
	void assign(Resource2 source)
	{
		// The cast throws ClassCastException for a source that is not an Element2. Only the name
		// and flags are copied, not the children or the parent.
		Element2 element = (Element2) source;
		name = element.name;
		flags = element.flags;
	}

	void registerUndo(UndoRecord record)
	{
		undoRecords.add(record);
	}

	List<UndoRecord> getUndoRecords()
	{
		return undoRecords;
	}

	void notifyChanged(boolean appearance)
	{
		// Propagates up to the root, which has no parent.
		if (parent != null)
			parent.notifyChanged(appearance);
	}

	@Override
	void setVisible(boolean value)
	{
		// The change is only passed on to the children; the base Resource2 version is not called.
		for (Element2 child : children)
			child.setVisible(value);
	}

	@Override
	void dispose()
	{
		// Disposes the children first, then this element through Resource2.
		for (Element2 child : children)
			child.dispose();
		super.dispose();
	}
}
