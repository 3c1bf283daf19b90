/*
 * Holds a cell's MeasureExt and a string, plus a SolutionXML and a ValueNode that places the
 * record in the node tree under the given parent and type name. isDefault, which the node reports,
 * needs the MeasureExt to be default and the string to be empty. equals compares only those two
 * fields and ignores the type name, the node and the SolutionXML.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

public class ValueRecord implements DeepCloneable, Cloneable {

	private MeasureExt granularity;
	private String datePattern;
	private String typeName;
	private NamedNode node;
	private SolutionXML xml;

	NamedNode getNode() {
		return this.node;
	}

	String getTypeName() {
		return this.typeName;
	}

	boolean isDefault() {
		return this.granularity.isDefault() && "".equals(this.datePattern);
	}

	public MeasureExt getUfev() {
		return this.granularity;
	}

	public void setUfev(final MeasureExt granularity) {
		this.granularity = granularity;
	}

	public String getVal() {
		return this.datePattern;
	}

	public void setVal(final String datePattern) {
		this.datePattern = datePattern;
	}

	public SolutionXML getSolution() {
		return this.xml;
	}

	ValueRecord(final String typeName, final NamedNode namedNode) {
		this.datePattern = "";
		this.xml = new SolutionXML();
		// Built from Integer.MIN_VALUE and three empty strings, so the label part of
		// MeasureExt.isDefault already holds.
		this.granularity = new MeasureExt(Integer.MIN_VALUE, "", "", "");
		// typeName must be set before the node is built, because the ValueNode constructor reads
		// it through getTypeName; UserRecord passes "Value".
		this.typeName = typeName;
		this.node = new ValueNode(this, namedNode);
	}

	@Override
	public boolean equals(final Object obj) {
		boolean b = false;
		if (obj instanceof ValueRecord) {
			final ValueRecord valueRecord = (ValueRecord) obj;
			// MeasureExt.equals also compares labels, so two records that differ only in the label
			// are unequal.
			b = this.granularity.equals(valueRecord.granularity) && MessageFormatter.areEqual(this.datePattern, valueRecord.getVal());
		}
		return b;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public Object deepClone() throws Exception {
		final Object o = this.memberwiseClone();
		FieldDeepCloner.deepCloneFields(o);
		return o;
	}

	/**
	 * The merges' name for isDefault.
	 */
	boolean isEmpty() {
		return isDefault();
	}

	protected Object memberwiseClone() {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	class ValueNode extends NamedNode {

		private ValueRecord owner;

		@Override
		boolean isDefault() {
			return this.owner.isDefault();
		}

		ValueNode(final ValueRecord owner, final NamedNode namedNode) {
			super(owner.getTypeName(), namedNode);
			this.owner = owner;
		}
	}
}
