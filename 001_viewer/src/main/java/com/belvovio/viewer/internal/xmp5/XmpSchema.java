package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.core.common.lib.internal.Exceptions.FormatException;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.ps.internal.array.MailAddress;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.c.a.ps.internal.array.ColorConvertingConverter;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.ObjectFactory;
import com.belvovio.viewer.internal.encoding5.CharBuffer2;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.SparklineGroupCollection;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.collections.dictionary.Dictionary2;
import com.belvovio.viewer.internal.collections.dictionary.DictionaryEntry2;
import com.belvovio.viewer.internal.collections.dictionary.BufferIterable;
import com.belvovio.viewer.internal.collections.dictionary.Enumerator;
import com.belvovio.viewer.internal.c.a.ps.xmp.types.XmpRawValue;
import com.belvovio.viewer.internal.external.library.imaging.xmp.types.XmpTypedValue;
import com.belvovio.viewer.internal.c.a.ps.xmp.types.basic.XmpBooleanValue;
import com.belvovio.viewer.internal.c.a.ps.xmp.types.basic.XmpDateValue;
import com.belvovio.viewer.internal.c.a.ps.xmp.types.basic.XmpIntegerValue;
import com.belvovio.viewer.internal.c.a.ps.xmp.types.basic.XmpStringValue;
import com.belvovio.viewer.internal.core.common.lib.xmp3.types.extended.XmpGuidValue;

import java.util.Iterator;

/**
 * Represents XMP Package.
 * 
 */
public class XmpSchema
	implements BufferIterable<DictionaryEntry2<String, Object>>, DisposableIterator
{
	/**
	 * Package prefix
	 */
	protected final String prefix;
	/**
	 * Package namespace URI.
	 */
	protected final String namespaceUri;
	/**
	 * Package properties.
	 */
	protected Dictionary2<String, Object> properties;

	/**
	 * Maps a type prefix to its namespace URI. Entries become extra xmlns declarations on this
	 * schema's rdf:Description, except an entry whose key equals this schema's own prefix.
	 */
	private final Dictionary2<String, String> typeNamespaces;

	/**
	 * Created only when a property value starts with an XML declaration, then reused for later
	 * values.
	 */
	private ShapeWrapper xmlParser;

	/**
	 * Initializes a new instance of the <see cref="XmpSchema"/> class.
	 * 
	 * @param prefix The prefix.
	 * @param namespaceUri The namespace URI.
	 */
	public XmpSchema(String prefix, String namespaceUri)
	{
		this.prefix = prefix;
		this.namespaceUri = namespaceUri;

		// Both maps use the comparer from MailAddress.getComparer(), so key lookup and duplicate
		// detection follow that comparer rather than String.equals.
		this.properties = new Dictionary2<String, Object>(MailAddress.getComparer());
		this.typeNamespaces = new Dictionary2<String, String>(MailAddress.getComparer());
	}

	/**
	 * Converts to xmlnamespace.
	 * 
	 * @return string
	 */
	public String getXmlNamespace()
	{
		return StringFormatter.format("xmlns:{0}=\"{1}\"", new Object[] { prefix, namespaceUri });
	}

	/**
	 * Gets the prefix.
	 * 
	 * @return string
	 */
	public String getPrefix()
	{
		return this.prefix;
	}

	/**
	 * Gets the namespace URI.
	 * 
	 * @return string
	 */
	public String getNamespaceUri()
	{
		return this.namespaceUri;
	}

	/**
	 * Gets the key value as XML.
	 * 
	 * @param key
	 *            The key.
	 * @return string
	 */
	protected String getKeyValueAsXml(String key)
	{
		// tryGetValue fills slot 0 and leaves it null for an absent key, so a missing key and a
		// null value render the same way.
		Object[] getItem = new Object[] { null };
		this.properties.tryGetValue(key, getItem);
		Object node = getItem[0];
		String str = StringFormatter.MimeTypes;

		// Order matters: a value that is both a DisposableIterator and an XmpRawValue renders
		// through getXmlValue. Any other value renders through toString and parseXml.
		if (node != null)
		{
			if (TypeHelper.isInstance(node, DisposableIterator.class))
			{
				str = ((DisposableIterator) node).getXmlValue();
			}
			else if (TypeHelper.isInstance(node, XmpRawValue.class))
			{
				str = ((XmpRawValue) node).getRawXml();
			}
			else
			{
				str = parseXml(node.toString());
			}
		}

		// The key is both the start and end tag name. For key "dc:title" with the String value
		// "x", the result is "<dc:title>x</dc:title>".
		return StringFormatter.format("<{0}>{1}</{0}>", new Object[] { key, str });
	}

	/**
	 * Gets the keys of the properties.
	 * 
	 * @return The key collection.
	 */
	public Dictionary2.KeyCollection<String, Object> getKeys()
	{
		return this.properties.getKeys();
	}

	/**
	 * Determines whether <seealso cref="Dictionary`2.KeyCollection" /> contains the specified key.
	 * 
	 * @param key
	 *            The key.
	 * @return {@code true} if the key is present.
	 */
	public boolean containsKey(String key)
	{
		return this.properties.containsKey(key);
	}

	/**
	 * Gets a value associated with specified key.
	 * 
	 * @param key
	 *            The key.
	 * @return The object.
	 */
	public Object get_Item(String key)
	{
		// An absent key gives unwrap(null), which returns null.
		Object[] getItem = new Object[] { null };
		this.properties.tryGetValue(key, getItem);
		Object node = getItem[0];
		return unwrap(node);
	}

	/**
	 * Sets the specified value.
	 * 
	 * @param key
	 *            The key.
	 * @param value
	 *            The value.
	 */
	public void set_Item(String key, Object value)
	{
		// Unlike addValue, no key check is made here.
		this.properties.set_Item(key, value);
	}

	/**
	 * Adds the specified value to schema.
	 * 
	 * @param key
	 *            The key.
	 * @param value
	 *            The value.
	 * @throws ArgumentNullException
	 */
	public void addValue(String key, String value)
	{
		// An empty key is rejected as well, still with ArgumentNullException. A null value is
		// accepted.
		if (StringFormatter.isNullOrEmpty(key))
		{
			throw new ArgumentNullException("key");
		}

		set_Item(key, value);
	}

	/**
	 * Removes the specified key.
	 * 
	 * @param key The key.
	 * @return {@code true} if the key was removed.
	 */
	public boolean remove(String key)
	{
		// Checked first so that an absent key returns false without calling removeItemByKey.
		if (this.properties.containsKey(key))
		{
			return this.properties.removeItemByKey(key);
		}

		return false;
	}

	/**
	 * Allows to clear properties.
	 */
	public void clear()
	{
		this.properties.clear();
	}

	/**
	 * Sets {@code DisposableIterator} value.
	 * 
	 * @param key
	 *            The key.
	 * @param value
	 *            The value.
	 */
	public void setValue(String key, DisposableIterator value)
	{
		set_Item(key, value);
	}

	/**
	 * Sets XMP value.
	 * 
	 * @param key
	 *            The key.
	 * @param value
	 *            The value.
	 */
	public void setXmpTypeValue(String key, XmpTypedValue value)
	{
		set_Item(key, value);
	}

	/**
	 * Gets the XML representation.
	 * 
	 * @return string
	 */
	@Override
	public String getXmlValue()
	{
		// Each property is preceded by a newline, so keys a and b yield "\n<a>..</a>\n<b>..</b>".
		// An empty schema yields an empty string.
		CharBuffer2 sb = new CharBuffer2();
		Iterator<String> iterator = getKeys().iterator();
		try
		{
			while (iterator.hasNext())
			{
				String key = iterator.next();
				sb.append('\n');
				sb.append(getKeyValueAsXml(key));

			}
		}
		finally
		{
			// The iterator is disposed even when rendering a value throws.
			if (TypeHelper.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		return sb.toString();

	}

	/**
	 * Gets a generic iterator.
	 * 
	 * @return Enumerator{DictionaryEntry2{String,Object}}.
	 */
	@Override
	public Enumerator<DictionaryEntry2<String, Object>> iterator()
	{
		return this.properties.iterator();
	}

	/**
	 * Copies schema properties and type namespaces from the specified package.
	 * 
	 * @param source
	 *            The source.
	 */
	public void copyFrom(XmpSchema source)
	{
		// Existing properties are discarded, not merged. ColorConvertingConverter values are
		// copied through cloneValue, and all other values are shared with the source. The final
		// prefix and namespaceUri are not copied.
		this.properties.clear();
		Iterator<DictionaryEntry2<String, Object>> iterator = source.properties.iterator();
		try
		{
			while (iterator.hasNext())
			{
				DictionaryEntry2<String, Object> p = iterator.next();
				((Dictionary2<String, Object>) this.properties).addItem(p.getKey(),
					TypeHelper.isInstance(p.getValue(), ColorConvertingConverter.class) ?
						((ColorConvertingConverter) p.getValue()).cloneValue() : p.getValue());
			}
		}
		finally
		{
			if (TypeHelper.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		this.typeNamespaces.clear();

		Iterator<DictionaryEntry2<String, String>> iterator1 = source.typeNamespaces.iterator();
		try
		{
			while (iterator1.hasNext())
			{
				DictionaryEntry2<String, String> p = iterator1.next();
				((Dictionary2<String, String>) this.typeNamespaces).addItem(p.getKey(), p.getValue());
			}
		}
		finally
		{
			if (TypeHelper.canCast(iterator1, Disposable.class))
			{
				((Disposable) iterator1).dispose();
			}
		}

	}

	/**
	 * Returns DeepCopy of this instance.
	 * 
	 * @return XmpSchema value.
	 */
	public final XmpSchema deepCopy()
	{
		XmpSchema result;
		// An exact XmpSchema is rebuilt with this prefix and URI. A subclass is created through
		// its no-argument constructor, which must exist and set its own prefix and namespace,
		// because copyFrom copies neither.
		if (TypeNames.getType(this) == TypeHelper.toType(XmpSchema.class))
			result = new XmpSchema(this.prefix, this.namespaceUri);
		else
			result = (XmpSchema) ObjectFactory.createInstance(TypeNames.getType(this), new Object[0]);

		result.copyFrom(this);
		return result;
	}

	/**
	 * Sets XMP package property.
	 * 
	 * @param key
	 *            The key.
	 * @param value
	 *            The value.
	 */
	public void setXmpGuid(String key, String value)
	{
		// Text that XmpGuidValue rejects with ArgumentException is kept as an XmpStringValue, so
		// the property is still stored. The date and integer setters follow the same pattern.
		try
		{
			setXmpTypeValue(key, new XmpGuidValue(value));
		}
		catch (ArgumentException e)
		{
			setXmpTypeValue(key, new XmpStringValue(value));
		}
	}

	/**
	 * Sets XMP package property.
	 * 
	 * @param key
	 *            The key.
	 * @param value
	 *            The value.
	 */
	protected void setXmpDate(String key, String value)
	{
		try
		{
			setXmpTypeValue(key, new XmpDateValue(value));
		}
		catch (ArgumentException e)
		{
			setXmpTypeValue(key, new XmpStringValue(value));
		}
	}

	/**
	 * Sets XMP package property.
	 * 
	 * @param key
	 *            The key.
	 * @param value
	 *            The value.
	 */
	protected void setXmpInteger(String key, String value)
	{
		try
		{
			setXmpTypeValue(key, new XmpIntegerValue(value));
		}
		catch (ArgumentException e)
		{
			setXmpTypeValue(key, new XmpStringValue(value));
		}
	}

	/**
	 * Sets XMP package property.
	 * 
	 * @param key
	 *            The key.
	 * @param value
	 *            The value.
	 */
	public void setXmpBoolean(String key, String value)
	{
		try
		{
			// Here only FormatException triggers the string fallback. Other exceptions propagate.
			setXmpTypeValue(key, new XmpBooleanValue(value));
		}
		catch (FormatException e)
		{
			setXmpTypeValue(key, new XmpStringValue(value));
		}
	}

	/**
	 * Adds a new namespace declaration for a XMP type.
	 * 
	 * @param typePrefix
	 *            The type prefix.
	 * @param typeNamespaceUri
	 *            The type namespace URI.
	 */
	public void addTypeNamespace(String typePrefix, String typeNamespaceUri)
	{
		// Both arguments are required. Setting a prefix that already exists replaces its URI.
		if (StringFormatter.isNullOrEmpty(typePrefix))
		{
			throw new ArgumentNullException("typePrefix");
		}

		if (StringFormatter.isNullOrEmpty(typeNamespaceUri))
		{
			throw new ArgumentNullException("typeNamespaceUri");
		}

		this.typeNamespaces.set_Item(typePrefix, typeNamespaceUri);
	}

	/**
	 * With no type namespaces the result is StringFormatter.MimeTypes. Otherwise it starts with a
	 * space, e.g. {"stDim" -> "u"} gives " xmlns:stDim=\"u\"".
	 */
	String getComplexTypesNamespaces()
	{
		if (this.typeNamespaces.size() == 0)
		{
			return StringFormatter.MimeTypes;
		}

		CharBuffer2 sb = new CharBuffer2();
		Iterator<DictionaryEntry2<String, String>> iterator = typeNamespaces.iterator();
		while (iterator.hasNext())
		{
			DictionaryEntry2<String, String> p = iterator.next();
			// The schema's own prefix is skipped because getXmlNamespace already declares it on
			// the same element.
			if (p.getKey().equals(prefix))
			{
				continue;
			}

			sb.appendFormat(" xmlns:{0}=\"{1}\"", new Object[] { p.getKey(), p.getValue() });
		}
		return sb.toString();

	}

	/**
	 * Merges the missing attributes and elements.
	 * 
	 * @param other
	 *            The other package schema.
	 * @throws ArgumentNullException
	 */
	public void mergeMissing(XmpSchema other)
	{
		if (other == null)
		{
			throw new ArgumentNullException("other");
		}

		Iterator<DictionaryEntry2<String, Object>> iterator = other.iterator();
		try
		{
			while (iterator.hasNext())
			{
				DictionaryEntry2<String, Object> p = iterator.next();

				// Existing keys keep their values. Added values are shared with other, not cloned,
				// and other's type namespaces are not merged.
				if (!this.containsKey(p.getKey()))
				{
					this.set_Item(p.getKey(), p.getValue());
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

	}

	/**
	 * Gets XMP scalars instead of XMP value types.
	 * 
	 * @param node
	 *            The node.
	 * @return object.
	 */
	protected Object unwrap(Object node)
	{
		// The five known typed values reduce to their scalar, and an XmpArray reduces to its
		// values. Any other node, including other typed values, is returned unchanged.
		if (TypeHelper.isInstance(node, XmpTypedValue.class))
		{
			if (TypeHelper.isInstance(node, XmpStringValue.class))
			{
				return ((XmpStringValue) node).getValue();
			}
			else if (TypeHelper.isInstance(node, XmpIntegerValue.class))
			{
				return ((XmpIntegerValue) node).getValue();
			}
			else if (TypeHelper.isInstance(node, XmpDateValue.class))
			{
				return ((XmpDateValue) node).getDate();
			}
			else if (TypeHelper.isInstance(node, XmpBooleanValue.class))
			{
				return ((XmpBooleanValue) node).getValue();
			}
			else if (TypeHelper.isInstance(node, XmpGuidValue.class))
			{
				return ((XmpGuidValue) node).getGuid();
			}
		}
		if (TypeHelper.isInstance(node, XmpArray.class))
		{
			return ((XmpArray) node).getValues();
		}
		return node;
	}

	private String parseXml(String value)
	{
		// The check for an XML declaration ignores case. Any other text, including markup without
		// a declaration, is returned as is.
		if (!value.toLowerCase().startsWith("<?xml"))
		{
			return value;
		}

		if (xmlParser == null)
		{
			xmlParser = new ShapeWrapper();
		}

		// The value is parsed as the inner XML of a temporary "temp" element and read back, so the
		// result no longer carries the declaration text.
		SparklineGroupCollection doc = xmlParser.createElement("temp");
		doc.setInnerXml(value);
		return doc.getInnerXml();
	}
}
