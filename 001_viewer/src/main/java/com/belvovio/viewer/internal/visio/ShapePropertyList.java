/*
 * Holds the custom-property rows of one parent node, numbering each row as it is added and
 * offering lookup by position, name or ID.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;
import java.util.ArrayList;

public class ShapePropertyList extends Collection
{
	private NamedNode node;

	ShapePropertyList(NamedNode node)
	{
		this.node = node;
	}

	public int add(ShapeProperty item)
	{
		// IDs run from 1 and indexes from 0, both taken from the count before insertion: the first
		// row gets ID 1 and IX 0, the second ID 2 and IX 1; any ID the caller set is overwritten.
		item.setID(this.getCount() + 1);
		item.setIX(this.getCount());
		item.getNode().setParent(this.node);
		return IndexFinder.add(getItems(), item);
	}

	public ShapeProperty getAt(int index)
	{
		return (ShapeProperty) getItems().get(index);
	}

	ShapeProperty findByName(String name)
	{
		for (int i = 0; i < getItems().size(); i++)
		{
			ShapeProperty item = (ShapeProperty) getItems().get(i);
			// An empty name or universal name is skipped so it cannot match; the first row
			// matching either one wins, and null means no match.
			if (item.getName().length() > 0 && MessageFormatter.areEqual(item.getName(), name)
					|| item.getNameU().length() > 0 && MessageFormatter.areEqual(item.getNameU(), name))
			{
				return item;
			}
		}
		return null;
	}

	public ShapeProperty findById(int id)
	{
		ShapeProperty target = null;
		for (ShapeProperty item : (ArrayList<ShapeProperty>) getItems())
		{
			if (item.getID() == id)
			{
				target = item;
				break;
			}
		}
		return target;
	}
}
