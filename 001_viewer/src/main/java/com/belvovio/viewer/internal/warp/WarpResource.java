/*
 * Holds the state of a warp resource and binds its descriptor items into typed fields. setItems
 * stores the item array and runs bindWarpItems, which maps each item key to a callback. The
 * callbacks capture the bounds edges and the warp style, rotation, value, perspective and order
 * fields, plus the horizontal and vertical mesh points when the style is custom. Edges are read
 * and written through readNumber and writeNumber, which accept either plain doubles or measure
 * records in one default unit set by the Top edge. Subclasses such as PlacedLayerWarp read these
 * properties when writing the resource.
 */
package com.belvovio.viewer.internal.warp;

import com.belvovio.viewer.internal.thirdparty.imaging.ps.Rectangle;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources.ResourceStructure;
import com.belvovio.viewer.internal.psd.resources.ClassIdentifier;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.ObjectValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.DoubleValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.EnumValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.IntValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.DoubleArrayRecord;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.MeasureRecord;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.MeasureUnit;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.VersionedObjectValue;
import com.belvovio.viewer.internal.psd.layer.ImageResource;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.c.a.ms.System.NotSupportedException;
import com.belvovio.viewer.internal.c.a.ps.internal.array.ObjectUtil;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.internal.system.Guid;
import com.belvovio.viewer.internal.c.a.ps.internal.array.MathUtils;
import com.belvovio.viewer.internal.c.a.ps.internal.array.ValueCallback;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.internal.lang.JdkAttribute;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.collections.dictionary.Dictionary2;
import com.belvovio.viewer.internal.collections.dictionary.ObjectList;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.runtime.EnumBase;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.errors.psd.ResourceException;

/// <summary>
/// Represents the warp resource.
/// </summary>
public abstract class WarpResource extends ImageResource implements WarpElement
{
	// Sizes are taken by type code: 9 is a 32-bit integer, 14 is a double.
	public static final int BaseSize = TypeHelper.sizeOf(9);
	/**
	 * TripleBaseSize and DoubleSize are multiples of the integer size; DoubleSize is twice
	 * BaseSize, not the double size held in LargeSize.
	 */
	static final int TripleBaseSize = 3 * WarpResource.BaseSize;
	public static final int DoubleSize = 2 * WarpResource.BaseSize;
	public static final int LargeSize = TypeHelper.sizeOf(14);

	/**
	 * The item array last given to setItems. The typed fields below hold references to its
	 * elements after binding, so the edge setters change the same items that save writes out.
	 */
	private ResourceStructure[] items;
	private int version;
	private int descriptorVersion;
	private int warpVersion;
	private String warpClassName;
	private ClassIdentifier warpClassId;
	/**
	 * Maps each bound item's key name to the item; initItemsByKey replaces it before every
	 * rebinding.
	 */
	private Dictionary2<String, ResourceStructure> itemsByKey;
	private ResourceStructure top;
	private ResourceStructure left;
	private ResourceStructure bottom;
	private ResourceStructure right;
	private double[] transformMatrix;
	private Guid name = new Guid();
	private int pageNumber;
	private int totalPages;
	private int antiAliasPolicy;
	private int placedLayerType;
	/**
	 * Set only by loadCustomEnvelope; setItems clears it before binding.
	 */
	private boolean isCustom;
	/**
	 * The unit code that every measure-record edge must carry; loadBounds replaces it with Top's
	 * unit.
	 */
	private int defaultType = 592476268;
	private EnumValue warpStyle;
	private EnumValue warpRotate;
	private DoubleValue warpValue;
	private DoubleValue warpPerspective;
	private DoubleValue warpPerspectiveOther;
	private IntValue uOrder;
	private IntValue vOrder;
	private DoubleArrayRecord horizontalMeshPoints;
	private DoubleArrayRecord verticalMeshPoints;

	/**
	 * Items stay null here, so the edge, style and value fields remain unset until setItems binds
	 * an item array.
	 */
	WarpResource()
	{
		descriptorVersion = 16;
		version = 3;
		warpClassName = "\0";
		warpClassId = new ClassIdentifier("warp");
		transformMatrix = new double[8];
		initItemsByKey();
	}

	/// <summary>
	/// Gets the vertical mesh points.
	/// </summary>
	@JdkAttribute(name = "VerticalMeshPoints", order = 14)
	public final double[] getVerticalMeshPoints()
	{
		// Mesh points are loaded only when the bound warp style is custom, so this guard rejects
		// reads for any other style instead of reading a field that was never loaded.
		if (isCustom())
		{
			return verticalMeshPoints.getValues();
		}
		else
		{
			throw new ResourceException("VerticalMeshPoints can not be got because resource style is not custom");
		}
	}

	/// <summary>
	/// Gets the horizontal mesh points.
	/// </summary>
	@JdkAttribute(name = "HorizontalMeshPoints", order = 13)
	public final double[] getHorizontalMeshPoints()
	{
		if (isCustom())
		{
			return horizontalMeshPoints.getValues();
		}
		else
		{
			throw new ResourceException("HorizontalMeshPoints can not be got because resource style is not custom");
		}
	}

	/// <summary>
	/// Gets or sets the resource transform points.
	/// </summary>
	@JdkAttribute(name = "TransformMatrix", order = 12)
	public double[] getTransformMatrix()
	{
		return transformMatrix;
	}

	@JdkAttribute(name = "TransformMatrix", order = 12)
	public void setTransformMatrix(double[] value)
	{
		transformMatrix = value;
	}

	/// <summary>
	/// Gets or sets the resource bounds.
	/// </summary>
	@JdkAttribute(name = "Bounds", order = 11)
	public final Rectangle getBounds()
	{
		// Each edge goes through readNumber, so an edge in a unit other than the default throws
		// the same NotSupportedException here; each value is then rounded and narrowed to int.
		return Rectangle.fromLTRB(TypeHelper.castToInt(MathUtils.round(getLeft())), TypeHelper.castToInt(MathUtils.round(getTop())),
			TypeHelper.castToInt(MathUtils.round(getRight())), TypeHelper.castToInt(MathUtils.round(getBottom())));
	}

	@JdkAttribute(name = "Bounds", order = 11)
	public final void setBounds(Rectangle value)
	{
		// Each edge goes through writeNumber, so a measure-record edge takes the default unit and
		// the value is stored as given, with no unit conversion.
		setLeft(value.getLeft());
		setTop(value.getTop());
		setRight(value.getRight());
		setBottom(value.getBottom());
	}

	/// <summary>
	/// Gets or sets the bottom border of the resource bounds.
	/// </summary>
	@JdkAttribute(name = "Bottom", order = 10)
	public final double getBottom()
	{
		// The edge is whatever structure loadBounds bound to the Btom key.
		return readNumber(bottom, "Bottom");
	}

	@JdkAttribute(name = "Bottom", order = 10)
	public final void setBottom(double value)
	{
		writeNumber(bottom, value);
	}

	/// <summary>
	/// Gets or sets the right border of the resource bounds.
	/// </summary>
	@JdkAttribute(name = "Right", order = 9)
	public final double getRight()
	{
		return readNumber(right, "Right");
	}

	@JdkAttribute(name = "Right", order = 9)
	public final void setRight(double value)
	{
		writeNumber(right, value);
	}

	/// <summary>
	/// Gets or sets the top border of the resource bounds.
	/// </summary>
	@JdkAttribute(name = "Top", order = 8)
	public final double getTop()
	{
		return readNumber(top, "Top");
	}

	@JdkAttribute(name = "Top", order = 8)
	public final void setTop(double value)
	{
		writeNumber(top, value);
	}

	/// <summary>
	/// Gets or sets the left border of the resource bounds.
	/// </summary>
	@JdkAttribute(name = "Left", order = 7)
	public final double getLeft()
	{
		return readNumber(left, "Left");
	}

	@JdkAttribute(name = "Left", order = 7)
	public final void setLeft(double value)
	{
		writeNumber(left, value);
	}

	/// <summary>
	/// Gets or sets the placed layer type.
	/// </summary>
	@JdkAttribute(name = "PlacedLayerType", order = 6)
	public int getPlacedLayerType()
	{
		return placedLayerType;
	}
	
	@JdkAttribute(name = "PlacedLayerType", order = 6)
	public void setPlacedLayerType(int value)
	{
		placedLayerType = value;
	}

	/// <summary>
	/// Gets or sets the placed layer anti alias policy.
	/// </summary>
	@JdkAttribute(name = "AntiAliasPolicy", order = 5)
	public int getAntiAliasPolicy()
	{
		return antiAliasPolicy;
	}
	
	@JdkAttribute(name = "AntiAliasPolicy", order = 5)
	public void setAntiAliasPolicy(int value)
	{
		antiAliasPolicy = value;
	}

	/// <summary>
	/// Gets or sets the total pages in the placed layer.
	/// </summary>
	@JdkAttribute(name = "TotalPages", order = 4)
	public int getTotalPages()
	{
		return totalPages;
	}

	@JdkAttribute(name = "TotalPages", order = 4)
	public void setTotalPages(int value)
	{
		totalPages = value;
	}

	/// <summary>
	/// Gets or sets the current page number in the placed layer.
	/// </summary>
	@JdkAttribute(name = "PageNumber", order = 3)
	public int getPageNumber()
	{
		return pageNumber;
	}

	@JdkAttribute(name = "PageNumber", order = 3)
	public void setPageNumber(int value)
	{
		pageNumber = value;
	}

	/// <summary>
	/// Indicates if the resource is based on the custom data.
	/// </summary>
	@JdkAttribute(name = "IsCustom", order = 2)
	public final boolean isCustom()
	{
		return isCustom;
	}

	/// <summary>
	/// Gets or sets the placed layer name.
	/// </summary>
	public Guid getName()
	{
		return name;
	}
	
	public void setName(Guid value)
	{
		// A copy() of the incoming Guid is stored rather than the argument itself, while getName
		// returns the stored instance.
		name = value.copy();
	}

	/// <summary>
	/// Gets or sets the warp resource version.
	/// </summary>
	@JdkAttribute(name = "Version", order = 0)
	public final int getVersion()
	{
		return version;
	}

	@JdkAttribute(name = "Version", order = 0)
	public final void setVersion(int value)
	{
		version = value;
	}

	@Override
	@JdkAttribute(name = "Signature", order = 17)
	public int getSignature()
	{
		return 943868237;
	}

	@JdkAttribute(name = "Value", order = 18)
	public final double getValue()
	{
		// warpValue is set only when the bound items carried a warpValue key; the number comes
		// straight from that item.
		return warpValue.getValue();
	}

	/// <summary>
	/// Gets or sets the resource items.
	/// </summary>
	@JdkAttribute(name = "Items", order = 23)
	public ResourceStructure[] getItems()
	{
		return items;
	}

	@JdkAttribute(name = "Items", order = 23)
	public void setItems(ResourceStructure[] value)
	{
		// Order matters: the key map and the custom flag are reset before bindWarpItems runs, so
		// only the new array's items are recorded, and isCustom becomes true only if the new style
		// is custom.
		items = value;
		initItemsByKey();
		isCustom = false;
		bindWarpItems();
	}

	/// <summary>
	/// Unicode warp class name.
	/// </summary>
	@JdkAttribute(name = "WarpClassName", order = 25)
	public final String getWarpClassName()
	{
		return warpClassName;
	}

	@JdkAttribute(name = "WarpClassName", order = 25)
	public final void setWarpClassName(String value)
	{
		warpClassName = value;
	}

	/// <summary>
	/// Warp class ID (by default 'warp').
	/// </summary>
	@JdkAttribute(name = "WarpClassID", order = 26)
	public final ClassIdentifier getWarpClassId()
	{
		return warpClassId;
	}

	@JdkAttribute(name = "WarpClassID", order = 26)
	public final void setWarpClassId(ClassIdentifier value)
	{
		if (value == null)
		{
			// Null is rejected because PlacedLayerWarp's getLength and save call getSize and
			// getClassName on this value.
			throw new ArgumentNullException("value");
		}

		warpClassId = value;
	}

	/// <summary>
	/// Warp version.
	/// </summary>
	@JdkAttribute(name = "WarpVersion", order = 27)
	public final int getWarpVersion()
	{
		return warpVersion;
	}

	@JdkAttribute(name = "WarpVersion", order = 27)
	public final void setWarpVersion(int value)
	{
		warpVersion = value;
	}

	/// <summary>
	/// Version of the descriptor;
	/// </summary>
	@JdkAttribute(name = "WarpDescriptorVersion", order = 28)
	public final int getWarpDescriptorVersion()
	{
		return descriptorVersion;
	}

	@JdkAttribute(name = "WarpDescriptorVersion", order = 28)
	public final void setWarpDescriptorVersion(int value)
	{
		descriptorVersion = value;
	}

	/// <summary>
	/// The resource items.
	/// </summary>
	@JdkAttribute(name = "WarpItems", order = 30)
	public ResourceStructure[] getWarpItems()
	{
		return items;
	}

	/// <summary>
	/// Asserts that specified <paramref name="actual"/> object value is equal to the <paramref name="expected"/> object value.
	/// </summary>
	/// <param name="actual">The actual object to assert.</param>
	/// <param name="expected">The expected object to assert.</param>
	/// <param name="errorMessage">The error message.</param>
	public static void assertEqual(Object actual, Object expected, String errorMessage)
	{
		// Equality is decided by ObjectUtil.areEqual, and any mismatch becomes a ResourceException
		// carrying the caller's message.
		if (!ObjectUtil.areEqual(actual, expected))
		{
			throw new ResourceException(errorMessage);
		}
	}

	final void initItemsByKey()
	{
		itemsByKey = new Dictionary2<String, ResourceStructure>();
	}

	final void bindItems(String name, ResourceStructure[] itemsToBind, Dictionary2<String, ValueCallback<ResourceStructure>> callbacks)
	{
		bindItems(name, itemsToBind, callbacks, null);
	}

	final void bindItems(String name, ResourceStructure[] itemsToBind, Dictionary2<String, ValueCallback<ResourceStructure>> callbacks, String[] optionalKeys)
	{
		// aliveKeys starts as every expected key and loses each key that an item supplies;
		// whatever is left at the end is reported as missing.
		ObjectList aliveKeys = new ObjectList<>(callbacks.getKeys());

		for (ResourceStructure item : itemsToBind)
		{
			String key = item.getKeyName().getClassName();

			// Every item is recorded by its key name, whether or not a handler is registered for
			// it.
			itemsByKey.set_Item(key, item);
			aliveKeys.removeItem(key);

			try
			{
				// Handlers cast the item to a concrete type. A ClassCastException there means the
				// item had the expected key but the wrong structure, so it is rewrapped with both
				// the item key and the structure name.
				ValueCallback<ResourceStructure> handler = callbacks.get_Item(key);

				if (handler != null)
				{
					handler.invoke(item);
				}
			}
			catch (ClassCastException e)
			{
				throw new ResourceException(StringFormatter.format("The substructure type with key `{0}` of the smart object resource structure with key `{1}` is unexpected.",
					new Object[] { key, name }), e);
			}
		}

		// Optional keys are removed only after all items have been scanned, so their absence is
		// not an error; for warp binding the only optional key is customEnvelopeWarp.
		if(optionalKeys != null)
		{
			for (String optional: optionalKeys)
			{
				aliveKeys.removeItem(optional);
			}
		}
		if (aliveKeys.size() > 0)
		{
			// Example: binding warp items that lack a warpRotate item leaves that key alive and
			// throws with the name warp (trailing null characters trimmed) and the list
			// warpRotate.
			throw new ResourceException(StringFormatter.format("Assigned {0} items miss the expected keys: {1}",
				new Object[] { StringFormatter.trim(name, new char[] { '\0' }),
				StringFormatter.join(",", (String[]) aliveKeys.toArray(new String[0])) }));
		}
	}

	@SuppressWarnings("unchecked")
	final void bindWarpItems()
	{
		// Handlers run in the order the items appear in the array, not in the order they are
		// registered here.
		Dictionary2<String, ValueCallback<ResourceStructure>> callbacks = new Dictionary2<String, ValueCallback<ResourceStructure>>();
		callbacks.addItem("bounds", new ValueCallback<ResourceStructure>()
		{
			@Override
			public void invoke(ResourceStructure item)
			{
				loadBounds((ObjectValue)item);
			}
		});

		callbacks.addItem("warpStyle", new ValueCallback<ResourceStructure>()
		{
			@Override
			public void invoke(ResourceStructure item)
			{
				warpStyle = (EnumValue)item;
			}
		});

		callbacks.addItem("warpRotate", new ValueCallback<ResourceStructure>()
		{
			@Override
			public void invoke(ResourceStructure item)
			{
				warpRotate = (EnumValue)item;
			}
		});

		callbacks.addItem("warpValue", new ValueCallback<ResourceStructure>()
		{
			@Override
			public void invoke(ResourceStructure item)
			{
				warpValue = (DoubleValue)item;
			}
		});

		callbacks.addItem("warpPerspective", new ValueCallback<ResourceStructure>()
		{
			@Override
			public void invoke(ResourceStructure item)
			{
				warpPerspective = (DoubleValue)item;
			}
		});

		callbacks.addItem("warpPerspectiveOther", new ValueCallback<ResourceStructure>()
		{
			@Override
			public void invoke(ResourceStructure item)
			{
				warpPerspectiveOther = (DoubleValue)item;
			}
		});

		callbacks.addItem("uOrder", new ValueCallback<ResourceStructure>()
		{
			@Override
			public void invoke(ResourceStructure item)
			{
				uOrder = (IntValue)item;
			}
		});

		callbacks.addItem("vOrder", new ValueCallback<ResourceStructure>()
		{
			@Override
			public void invoke(ResourceStructure item)
			{
				vOrder = (IntValue)item;
			}
		});
		// loadCustomEnvelope reads warpStyle, so the warpStyle item must come before
		// customEnvelopeWarp in the item array for the style check to see it.
		callbacks.addItem("customEnvelopeWarp", new ValueCallback<ResourceStructure>()
		{
			@Override
			public void invoke(ResourceStructure item)
			{
				loadCustomEnvelope((ObjectValue)item);
			}
		});
		// getWarpItems can be overridden, so a subclass decides which array is bound; in
		// PlacedLayerWarp it returns the same items.
		bindItems("warp", getWarpItems(), callbacks,  new String[] { "customEnvelopeWarp" });
	}

	private double readNumber(ResourceStructure value, String name)
	{
		// A plain DoubleValue is returned as it is, with no unit check. Anything else must be a
		// MeasureRecord, and its value is returned only when its unit equals defaultType.
		DoubleValue doubleValue = TypeHelper.tryCast(value, DoubleValue.class);

		if (doubleValue != null)
		{
			return doubleValue.getValue();
		}

		MeasureRecord measureRecord = (MeasureRecord)value;

		if (measureRecord.getUnitType() == defaultType)
		{
			return measureRecord.getValue();
		}

		// The unit codes are turned into MeasureUnit names for the message.
		throw new NotSupportedException(StringFormatter.format(
			"{0} property has `{1}` type. Conversion to the default `{2}` type is not supported.",
			new Object[] { name,
			EnumBase.getName(MeasureUnit.class, measureRecord.getUnitType()),
			EnumBase.getName(MeasureUnit.class, defaultType) }));
	}

	private void writeNumber(ResourceStructure value, double newValue)
	{
		DoubleValue doubleValue = TypeHelper.tryCast(value, DoubleValue.class);

		if (doubleValue != null)
		{
			doubleValue.setValue(newValue);
		}
		else
		{
			// An edge that is not a double is treated as a measure record and forced to
			// defaultType; the number is stored unchanged, not converted from the old unit.
			MeasureRecord measureRecord = (MeasureRecord)value;
			measureRecord.setValue(newValue);
			measureRecord.setUnitType(defaultType);
		}
	}

	private void loadCustomEnvelope(ObjectValue value)
	{
		// Custom mode is decided by the warp style's enum name alone; for any other style the mesh
		// fields are left untouched.
		isCustom = "warpCustom".equals(warpStyle.getEnumName().getClassName());

		if (isCustom)
		{
			// Only the first element of the envelope's item array is read, and it must be a
			// VersionedObjectValue. Its Hrzn and Vrtc items supply the mesh points, and items with
			// other keys are ignored.
			VersionedObjectValue customEnvelopeWarp = (VersionedObjectValue)(value.getItemArray()[0]);

			for (ResourceStructure item : customEnvelopeWarp.getItemArray())
			{
				if ("Hrzn".equals(item.getKeyName().getClassName()))
				{
					horizontalMeshPoints = (DoubleArrayRecord)item;
				}
				else if ("Vrtc".equals(item.getKeyName().getClassName()))
				{
					verticalMeshPoints = (DoubleArrayRecord)item;
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void loadBounds(ObjectValue bounds)
	{
		Dictionary2<String, ValueCallback<ResourceStructure>> callbacks = new Dictionary2<String, ValueCallback<ResourceStructure>>();
		// Keys are four characters wide, so Top is registered with a trailing space and must match
		// exactly.
		callbacks.addItem("Top ", new ValueCallback<ResourceStructure>()
		{
			@Override
			public void invoke(ResourceStructure item)
			{
				top = item;
			}
		});

		callbacks.addItem("Left", new ValueCallback<ResourceStructure>()
		{
			@Override
			public void invoke(ResourceStructure item)
			{
				left = item;
			}
		});

		callbacks.addItem("Btom", new ValueCallback<ResourceStructure>()
		{
			@Override
			public void invoke(ResourceStructure item)
			{
				bottom = item;
			}
		});

		callbacks.addItem("Rght", new ValueCallback<ResourceStructure>()
		{
			@Override
			public void invoke(ResourceStructure item)
			{
				right = item;
			}
		});

		// No optional keys are passed here, so a bounds object missing any of the four edges
		// throws.
		bindItems("bounds", bounds.getItemArray(), callbacks);

		// Top sets the reference unit. If Top is a plain double, the constant default is restored,
		// so a unit left by an earlier binding does not carry over.
		MeasureRecord topRecord = TypeHelper.tryCast(top, MeasureRecord.class);
		defaultType = topRecord == null ? 592476268 : topRecord.getUnitType();

		// Validation must follow the defaultType assignment above, because each edge is compared
		// against it.
		validateDefaultType();
	}

	private void validateDefaultType()
	{
		// Right, Bottom and Left are checked against Top's unit, and plain double edges skip the
		// check. For example, Top and Left in one unit with Right in another throws for Right,
		// while a Bottom held as a DoubleValue passes.
		MeasureRecord rightRecord = TypeHelper.tryCast(right, MeasureRecord.class);

		if (rightRecord != null &&  rightRecord.getUnitType() != defaultType)
		{
			// Unlike readNumber, this message shows raw unit codes rather than MeasureUnit names.
			throw new NotSupportedException(StringFormatter.format(
				"{0} property has `{1}` type. Conversion to the default `{2}` type is not supported.",
				new Object[] { "Right", rightRecord.getUnitType(), defaultType }));
		}

		MeasureRecord bottomRecord = TypeHelper.tryCast(bottom, MeasureRecord.class);

		if (bottomRecord != null && bottomRecord.getUnitType() != defaultType)
		{
			throw new NotSupportedException(StringFormatter.format(
				"{0} property has `{1}` type. Conversion to the default `{2}` type is not supported.",
				new Object[] { "Bottom", bottomRecord.getUnitType(), defaultType }));
		}

		MeasureRecord leftRecord = TypeHelper.tryCast(left, MeasureRecord.class);

		if (leftRecord != null && leftRecord.getUnitType() != defaultType)
		{
			throw new NotSupportedException(StringFormatter.format(
				"{0} property has `{1}` type. Conversion to the default `{2}` type is not supported.",
				new Object[] { "Left", leftRecord.getUnitType(), defaultType }));
		}
	}
}
