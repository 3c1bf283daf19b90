/*
 * Models the protection section of a shape: a deleted flag and 23 lock cells, each created with
 * the same arguments (0, Integer.MIN_VALUE). The getters hand out the live cell objects, so
 * callers change locks in place rather than through setters. A ShapeProtectionNode named
 * "Protection" joins the section to its parent in the node tree and asks the section whether it
 * still holds only defaults.
 */
package com.belvovio.viewer.internal.visio;

public class ShapeProtection
{
	/**
	 * 0 means not deleted; any other value makes isDefault false.
	 */
	private int deleted = 0;
	private NamedNode node;
	/**
	 * All lock cells start from identical arguments; a lock added here also needs a getter and a
	 * term in isDefault, or changing it will not stop the section from being treated as default.
	 */
	private ConditionalOperand lockWidth = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockHeight = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockMoveX = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockMoveY = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockAspect = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockDelete = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockBegin = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockEnd = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockRotate = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockCrop = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockTextEdit = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockFormat = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockGroup = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockCalcWH = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockTheme = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockVtxEdit = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockShapeSplit = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockSelect = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockCustProp = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockText = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockFromGroupFormat = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockThemeColors = new ConditionalOperand(0, Integer.MIN_VALUE);
	private ConditionalOperand lockThemeEffects = new ConditionalOperand(0, Integer.MIN_VALUE);

	/**
	 * The parent node is supplied at creation; the node is built once here and no member replaces
	 * it.
	 */
	ShapeProtection(NamedNode parent)
	{
		node = new ShapeProtectionNode(this, parent);
	}

	NamedNode getNode()
	{
		return this.node;
	}

	String getTypeName()
	{
		return "Protection";
	}

	/**
	 * True only when the deleted flag is 0 and each of the 23 lock cells reports its default; a
	 * single changed lock is enough to make the whole section non-default.
	 */
	boolean isDefault()
	{
		return this.deleted == 0
				&& this.lockWidth.isDefault()
				&& this.lockHeight.isDefault()
				&& this.lockMoveX.isDefault()
				&& this.lockMoveY.isDefault()
				&& this.lockAspect.isDefault()
				&& this.lockDelete.isDefault()
				&& this.lockBegin.isDefault()
				&& this.lockEnd.isDefault()
				&& this.lockRotate.isDefault()
				&& this.lockCrop.isDefault()
				&& this.lockTextEdit.isDefault()
				&& this.lockFormat.isDefault()
				&& this.lockGroup.isDefault()
				&& this.lockCalcWH.isDefault()
				&& this.lockTheme.isDefault()
				&& this.lockVtxEdit.isDefault()
				&& this.lockShapeSplit.isDefault()
				&& this.lockSelect.isDefault()
				&& this.lockCustProp.isDefault()
				&& this.lockText.isDefault()
				&& this.lockFromGroupFormat.isDefault()
				&& this.lockThemeColors.isDefault()
				&& this.lockThemeEffects.isDefault();
	}

	public int getDel()
	{
		return this.deleted;
	}

	/**
	 * Stores any int; only 0 counts as not deleted for isDefault.
	 */
	public void setDel(int value)
	{
		this.deleted = value;
	}

	/**
	 * Returns the stored cell itself, not a copy, so its value and formula can be changed through
	 * the result; the other lock getters below work the same way.
	 */
	public ConditionalOperand getLockWidth()
	{
		return this.lockWidth;
	}

	public ConditionalOperand getLockHeight()
	{
		return this.lockHeight;
	}

	public ConditionalOperand getLockMoveX()
	{
		return this.lockMoveX;
	}

	public ConditionalOperand getLockMoveY()
	{
		return this.lockMoveY;
	}

	public ConditionalOperand getLockAspect()
	{
		return this.lockAspect;
	}

	public ConditionalOperand getLockDelete()
	{
		return this.lockDelete;
	}

	public ConditionalOperand getLockBegin()
	{
		return this.lockBegin;
	}

	public ConditionalOperand getLockEnd()
	{
		return this.lockEnd;
	}

	public ConditionalOperand getLockRotate()
	{
		return this.lockRotate;
	}

	public ConditionalOperand getLockCrop()
	{
		return this.lockCrop;
	}

	public ConditionalOperand getLockTextEdit()
	{
		return this.lockTextEdit;
	}

	public ConditionalOperand getLockFormat()
	{
		return this.lockFormat;
	}

	public ConditionalOperand getLockGroup()
	{
		return this.lockGroup;
	}

	public ConditionalOperand getLockCalcWH()
	{
		return this.lockCalcWH;
	}

	public ConditionalOperand getLockTheme()
	{
		return this.lockTheme;
	}

	public ConditionalOperand getLockVtxEdit()
	{
		return this.lockVtxEdit;
	}

	public ConditionalOperand getLockShapeSplit()
	{
		return this.lockShapeSplit;
	}

	public ConditionalOperand getLockSelect()
	{
		return this.lockSelect;
	}

	public ConditionalOperand getLockCustProp()
	{
		return this.lockCustProp;
	}

	public ConditionalOperand getLockText()
	{
		return this.lockText;
	}

	public ConditionalOperand getLockFromGroupFormat()
	{
		return this.lockFromGroupFormat;
	}

	public ConditionalOperand getLockThemeColors()
	{
		return this.lockThemeColors;
	}

	public ConditionalOperand getLockThemeEffects()
	{
		return this.lockThemeEffects;
	}

	/**
	 * Links the section into the node tree under the name "Protection" and delegates its default
	 * test to the owning section, so the tree sees the current state of every lock cell.
	 */
	class ShapeProtectionNode extends NamedNode
	{
		private ShapeProtection owner;

		ShapeProtectionNode(ShapeProtection owner, NamedNode parent)
		{
			super(owner.getTypeName(), parent);
			this.owner = owner;
		}

		@Override
		boolean isDefault()
		{
			return owner.isDefault();
		}
	}
}
