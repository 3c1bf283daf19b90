package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.collections.dictionary.ObjectList;
import com.belvovio.viewer.internal.collections.dictionary.BufferIterable;

import java.util.Iterator;

/**
 * XMP Package collection.
 */
public final class XmpSchemaCollection implements BufferIterable<XmpSchema>
{
	/**
	 * The packages.
	 */
	private final ObjectList<XmpSchema> schemas = new ObjectList<XmpSchema>();

	/**
	 * Adds the specified schema.
	 * 
	 * @param item
	 *            The schema.
	 */
	public void addSchema(XmpSchema item)
	{
		// There is no duplicate check here. XmpMetadata.addSchema rejects a repeated namespace URI
		// before calling this.
		this.schemas.addItem(item);
	}

	/**
	 * Gets a array of schemas.
	 * 
	 * @return XmpSchema[].
	 */
	public XmpSchema[] getSchemas()
	{
		return this.schemas.toArray(new XmpSchema[0]);
	}

	/**
	 * Finds the schema by namespace.
	 * 
	 * @param namespaceUri
	 *            The namespace URI.
	 * @return XmpSchema result.
	 */
	public XmpSchema findSchema(String namespaceUri)
	{
		Iterator<XmpSchema> iterator = this.schemas.iterator();
		try
		{
			XmpSchema item;
			while (iterator.hasNext())
			{
				item = iterator.next();
				// The first schema that matches under FlatPackage with mode 5 wins. The method
				// returns null when none match.
				if (StringFormatter.FlatPackage(item.getNamespaceUri(), namespaceUri, (short) 5))
				{
					return item;
				}
			}
		}
		finally
		{
			if (TypeHelper.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		return null;
	}

	/**
	 * Returns {@code ObjectList.Cursor<XmpSchema>}.
	 * 
	 * @return ObjectList.Cursor.
	 */
	@Override
	public ObjectList.Cursor<XmpSchema> iterator()
	{
		return this.schemas.iterator();
	}

	/**
	 * Creates a deep copy of schema collection.
	 * 
	 * @return XmpSchemaCollection value.
	 */
	public final XmpSchemaCollection deepCopy()
	{
		XmpSchemaCollection result = new XmpSchemaCollection();
		Iterator<XmpSchema> iterator = iterator();
		try
		{
			while (iterator.hasNext())
			{
				XmpSchema p = iterator.next();
				// Null entries stay null in the copy, so the copy keeps the same count and order.
				result.addSchema(p != null ? p.deepCopy() : null);
			}
		}
		finally
		{
			if (TypeHelper.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		return result;
	}
}
