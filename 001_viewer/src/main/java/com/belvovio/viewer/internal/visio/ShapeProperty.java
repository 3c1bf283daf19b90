/*
 * Models one custom-property row of a shape: plain fields for name, universal name, ID, index and
 * deleted flag, plus cell objects that each pair a value with a formula. A ShapePropertyNode ties
 * the row into the named-node tree, asks the row whether it still holds only defaults, and labels
 * itself with the row ID. copy() builds a detached duplicate cell by cell.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

public class ShapeProperty
{
	private int deleted = 0;
	private String name = "";
	private String nameUniversal = "";
	/**
	 * Integer.MIN_VALUE marks an unset ID or index; isDefault compares the ID against it, while
	 * the index is not part of that check.
	 */
	private int id = Integer.MIN_VALUE;
	private int index = Integer.MIN_VALUE;
	private NamedNode node;

	private ValueRecord value;
	private Str2Value prompt = new Str2Value("");
	private Str2Value format = new Str2Value("");
	private StrValue sortKey = new StrValue("");
	private Str2Value label = new Str2Value("");
	private TypedIntValue type = new TypedIntValue(Integer.MIN_VALUE);
	private ConditionalOperand invisible = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand verify = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ArrayBase langId = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
	private TypedIntValue calendar = new TypedIntValue(Integer.MIN_VALUE);

	/**
	 * Creates a row with no parent node; ShapePropertyList.add later attaches its node through
	 * setParent.
	 */
	public ShapeProperty()
	{
		this(null);
	}

	ShapeProperty(NamedNode parent)
	{
		// The node must exist before the value record is built, because ValueRecord receives it as
		// its parent; swapping these two lines would hand it null.
		this.node = new ShapePropertyNode(this, parent);
		this.value = new ValueRecord("Value", node);
		// Starts at ID 1; ShapePropertyList.add replaces this with its own numbering.
		setID(1);
	}

	NamedNode getNode()
	{
		return this.node;
	}

	String getTypeName()
	{
		return "Prop";
	}

	/**
	 * True only when the deleted flag is 0, both names are empty, the ID is unset and every cell
	 * reports its default or empty state; the node delegates its own default test here.
	 */
	boolean isDefault()
	{
		return this.deleted == 0
				&& "".equals(this.name)
				&& "".equals(this.nameUniversal)
				&& this.id == Integer.MIN_VALUE
				&& this.value.isDefault()
				&& this.prompt.isEmptyValue()
				&& this.format.isEmptyValue()
				&& this.sortKey.isEmptyValue()
				&& this.label.isEmptyValue()
				&& this.type.isDefault()
				&& this.invisible.isDefault()
				&& this.verify.isDefault()
				&& this.langId.isDefault()
				&& this.calendar.isDefault();
	}

	public ValueRecord getValue()
	{
		return this.value;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public String getNameU()
	{
		return this.nameUniversal;
	}

	public void setNameU(String value)
	{
		this.nameUniversal = value;
	}

	public void setIX(int value)
	{
		this.index = value;
	}

	public int getID()
	{
		return this.id;
	}

	public void setID(int value)
	{
		this.id = value;
	}

	public int getDel()
	{
		return this.deleted;
	}

	public void setDel(int value)
	{
		this.deleted = value;
	}

	public Str2Value getPrompt()
	{
		return this.prompt;
	}

	public Str2Value getFormat()
	{
		return this.format;
	}

	public StrValue getSortKey()
	{
		return this.sortKey;
	}

	public Str2Value getLabel()
	{
		return this.label;
	}

	public TypedIntValue getType()
	{
		return this.type;
	}

	public ConditionalOperand getInvisible()
	{
		return this.invisible;
	}

	public ConditionalOperand getVerify()
	{
		return this.verify;
	}

	public ArrayBase getLangID()
	{
		return this.langId;
	}

	public TypedIntValue getCalendar()
	{
		return this.calendar;
	}

	/**
	 * Builds an unparented duplicate: scalar fields are copied directly, and for each cell the
	 * value is copied while its formula object goes through deepClone rather than being shared.
	 * The index is not copied and stays Integer.MIN_VALUE. Declared to throw Exception, so callers
	 * must handle it.
	 */
	public ShapeProperty copy() throws Exception
	{
		ShapeProperty property = new ShapeProperty();

		property.setID(this.getID());
		property.setDel(this.getDel());
		property.setName(this.getName());
		property.setNameU(this.getNameU());
		property.getPrompt().setValue(this.getPrompt().getValue());
		property.getPrompt().setUfe((Measure) (this.getPrompt().getUfe().deepClone()));
		property.getCalendar().setValue(this.getCalendar().getValue());
		property.getCalendar().setUfe((Measure) (this.getCalendar().getUfe().deepClone()));
		property.getSortKey().setValue(this.getSortKey().getValue());
		property.getSortKey().setUfe((Measure) (this.getSortKey().getUfe().deepClone()));
		property.getInvisible().setValue(this.getInvisible().getValue());
		property.getInvisible().setUfe((Measure) (this.getInvisible().getUfe().deepClone()));
		property.getFormat().setValue(this.getFormat().getValue());
		property.getFormat().setUfev((MeasureExt) (this.getFormat().getUfev().deepClone()));
		property.getLangID().setValue(this.getLangID().getValue());
		property.getLangID().setUfe((Measure) (this.getLangID().getUfe().deepClone()));
		property.getLabel().setValue(this.getLabel().getValue());
		property.getLabel().setUfe((Measure) (this.getLabel().getUfe().deepClone()));
		property.getValue().setVal(this.getValue().getVal());
		property.getType().setValue(this.getType().getValue());
		property.getType().setUfe((Measure) (this.getType().getUfe().deepClone()));
		property.getVerify().setValue(this.getVerify().getValue());
		property.getVerify().setUfe((Measure) (this.getVerify().getUfe().deepClone()));
		// The value record and the format cell carry their formula as the extended MeasureExt
		// type, set through setUfev instead of setUfe.
		property.getValue().setUfev((MeasureExt) (this.getValue().getUfev().deepClone()));

		return property;
	}

	class ShapePropertyNode extends NamedNode
	{
		private ShapeProperty owner;

		ShapePropertyNode(ShapeProperty owner, NamedNode parent)
		{
			super(owner.getTypeName(), parent);
			this.owner = owner;
		}

		@Override
		boolean isDefault()
		{
			return owner.isDefault();
		}

		@Override
		protected String getDisplayName()
		{
			// Appends the row ID to the inherited display name through the "[{0}]" pattern, so row
			// 3 shows a suffix like [3].
			return super.getDisplayName() + MessageFormatter.format("[{0}]", new Object[]{Integer.valueOf(owner.getID())});
		}
	}
}
