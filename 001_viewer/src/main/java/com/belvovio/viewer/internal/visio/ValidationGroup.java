/*
 * Groups a ValueLimit and two rule collections under one ValidationNode. The constructor builds
 * the node before the collections because both take it as their parent. isValid, which the node
 * reports as its default state, is true only while the limit holds its starting values and both
 * collections are default.
 */
package com.belvovio.viewer.internal.visio;

public class ValidationGroup {

	private RuleSetCollection fieldRule;
	private NamedNode node;
	private IssueCollection attributeRule;
	private ValueLimit rule;

	NamedNode getNode() {
		return this.node;
	}

	String getTypeName() {
		return "Validation";
	}

	boolean isValid() {
		return this.rule.isValid() && this.fieldRule.isDefault() && this.attributeRule.isDefault();
	}

	public RuleSetCollection getFieldRule() {
		return this.fieldRule;
	}

	public IssueCollection getAttributeRule() {
		return this.attributeRule;
	}

	public ValueLimit getRule() {
		return this.rule;
	}

	ValidationGroup(final NamedNode namedNode) {
		this.rule = new ValueLimit(Defaults.defaultMode, 0);
		this.node = new ValidationNode(this, namedNode);
		this.fieldRule = new RuleSetCollection(this.getNode());
		this.attributeRule = new IssueCollection(this.getNode());
	}

	class ValidationNode extends NamedNode {

		private ValidationGroup owner;

		@Override
		boolean isDefault() {
			return this.owner.isValid();
		}

		ValidationNode(final ValidationGroup owner, final NamedNode namedNode) {
			super(owner.getTypeName(), namedNode);
			this.owner = owner;
		}
	}
}
