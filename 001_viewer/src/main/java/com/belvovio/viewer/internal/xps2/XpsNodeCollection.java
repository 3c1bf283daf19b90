package com.belvovio.viewer.internal.xps2;

import java.util.ArrayList;
import java.util.List;

/*
* Collection containing children of composite nodes.
* This class is a base class intended for the process of building XPS document from XPS
* documents.
* 
* <p><strong>Thread safety:</strong> You should provide synchronization if several
* threads want to modify the document.
*/
public abstract class XpsNodeCollection<T extends Resource2>  extends Resource2 {
	
	/**
	 * The list of the child nodes. 
	 */
	private List<T> items = new ArrayList();

	/**
	 * Initializes a new instance of the {@code XpsNodeCollection}.
	 * 
	 * @param registry The resource registry, where the node and its children will be registered.
	 */
	XpsNodeCollection(XpsResourceRegistry registry) {
		super(registry);
	}

	/**
	 * Gets the items list.
	 */	
	List<T> getItems() {
		return items;
	}
	
	/**
	 * Copies the resources of the specified collection.
	 * 
	 * @param collection The collection.
	 */	
	void copyItemsFrom(XpsNodeCollection<T> collection) {
		// Each item is copied deeply into this collection's registry and added through add, so the
		// usual checks apply.
		for (T item : collection.items) {
			add(((T)item.copy(true, registry)));
		}
	}
	
	/**
	 * Adds the specified child node.
	 * 
	 * @param item The child node.
	 * @return New child node.
	 */
	public T add(T item) {
		checkNotDisposed();
		item.checkNotDisposed();
		// The registry check uses the size the list will have after the add.
		registry.checkIndex(size() + 1);
		// The same item may be added more than once.
		items.add(item);
		return item;
	}
	
	/**
	 * Removes the specified child node.
	 * 
	 * @param item The node.
	 * @return Removed node.
	 */
	public T remove(T item) {
		checkNotDisposed();
		item.checkNotDisposed();
		// Removes only the first occurrence. An item not in the list is ignored and still
		// returned, and removed items are not disposed.
		items.remove(item);
		return item;
	}
	
	/**
	 * Inserts the specified node.
	 * 
	 * @param index The index at which the node will be inserted.
	 * @param item The child node to insert.
	 * @return The specified child node.
	 * @throws IndexOutOfBoundsException Index out of range.
	 */
	public T insert(int index, T item) {
		checkNotDisposed();
		item.checkNotDisposed();
		registry.checkIndex(size() + 1);
		// An index equal to size() appends at the end.
		if (index >= 0 && index <= size())
			items.add(index, item);
		else
			throw new IndexOutOfBoundsException("Index out of range: " + index + ".");
		return item;
	}
	
	/**
	 * Removes the node from specified index.
	 * 
	 * @param index The index of the node that should be removed.
	 * @return Removed node.
	 * @throws IndexOutOfBoundsException Index out of range.
	 */
	public T removeAt(int index) {
		checkNotDisposed();
		registry.checkIndex(index);
		T removed;
		if (index >= 0 && index < size()) {
			removed = items.get(index);
			items.remove(index);
		} else {
			throw new IndexOutOfBoundsException("Index out of range: " + index + ".");
		}
		return removed;
	}
	
	/**
	 * Accepts the specified visitor.
	 * 
	 * @param visitor The visitor.
	 */	
	@Override	
	void accept(ResourceVisitor visitor) {
		// Children are visited in list order, and the collection itself is never passed to the
		// visitor.
		for (T item : items) {
			item.accept(visitor);
		}
	}
	
	/**
	 * Gets a node at specified index.
	 * 
	 * @param index The index of the node.
	 * @return The node.
	 * @throws IndexOutOfBoundsException Index out of range.
	 */
	public T get(int index) {
		checkNotDisposed();
		registry.checkIndex(index + 1);
		return items.get(index);
	}
	
	/**
	 * Gets the count of child nodes.
	 * 
	 * @return The number of the child nodes.
	 */
	public int size() {
		checkNotDisposed();
		return items.size();
	}
		
	@Override
	void dispose() {
		// Children are disposed before the collection itself.
		for (T item : items)
			item.dispose();
		super.dispose();
	}
}
