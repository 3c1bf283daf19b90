/*
 * Holds one record of type name User: two names, an ID, a del value, a prompt and a ValueRecord,
 * plus a UserNode that places the record in the node tree. The UserNode is built first, under the
 * given parent, and then becomes the parent of the ValueRecord's node. The node reports the
 * record's isDefault as its own default state.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

public class UserRecord implements DeepCloneable, Cloneable {

	private Str2Value prompt;
	private ValueRecord value;
	private String name;
	private String nameU;
	private int id;
	private int del;
	private NamedNode node;
	
	NamedNode getRootNode() {
		return this.node;
	}

	String getTypeName() {
		return "User";
	}

	boolean isDefault() {
		// Integer.MIN_VALUE marks an ID that was never set. The record counts as default only
		// while every field, the value and the prompt still hold their constructor values.
		return this.del == 0 && "".equals(this.name) && "".equals(this.nameU) && this.id == Integer.MIN_VALUE && this.getValue().isDefault() && this.prompt.isEmptyValue();
	}

	public ValueRecord getValue() {
		return this.value;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getNameU() {
		return this.nameU;
	}

	public void setNameU(final String nameU) {
		this.nameU = nameU;
	}

	public int getID() {
		return this.id;
	}

	public void setID(final int id) {
		this.id = id;
	}

	public int getDel() {
		return this.del;
	}

	public void setDel(final int del) {
		this.del = del;
	}

	public Str2Value getPrompt() {
		return this.prompt;
	}

	public UserRecord() {
		this((NamedNode) null);
	}

	UserRecord(final NamedNode namedNode) {
		this.del = 0;
		this.name = "";
		this.nameU = "";
		this.id = Integer.MIN_VALUE;
		this.prompt = new Str2Value("");
		// The node must exist before the value, because the value's own node is created under it.
		this.node = new UserNode(this, namedNode);
		this.value = new ValueRecord("Value", this.node);
	}

	@Override
	public Object deepClone() throws Exception {
		// Starts from the shallow field copy made by Object.clone, then passes that copy to
		// FieldDeepCloner.deepCloneFields.
		final Object o = this.memberwiseClone();
		FieldDeepCloner.deepCloneFields(o);
		return o;
	}

	protected Object memberwiseClone() {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	class UserNode extends NamedNode {

		private UserRecord owner;

		@Override
		boolean isDefault() {
			return this.owner.isDefault();
		}

		@Override
		protected String describe() {
			// Appends the owner's ID in square brackets to the base description.
			return super.describe() + MessageFormatter.format("[{0}]", new Object[] { this.owner.getID() });
		}

		UserNode(final UserRecord owner, final NamedNode namedNode) {
			super(owner.getTypeName(), namedNode);
			this.owner = owner;
		}
	}
}
