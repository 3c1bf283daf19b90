/*
 * Holds the child shapes of one parent node: adding a shape reparents its node onto that node
 * before storing it, and lookups scan the stored shapes for the first matching ID, returning null
 * when none matches.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;
import java.util.ArrayList;

public class ShapeList extends Collection
{
	private NamedNode node;

	ShapeList(NamedNode node)
	{
		this.node = node;
	}

	public int add(Act shape)
	{
		shape.getNode().setParent(node);
		return IndexFinder.add(getItems(), shape);
	}

	public Act findById(int id)
	{
		Act target = null;
		for (Act item : (ArrayList<Act>) getItems())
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
