/*
 * Emits one self-closed RuleSet element through the shared XmlWriter, with ID, NameU and Name
 * attributes always written and Description added only when it has text.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Writes one RuleSet element of the validation part.
 */
class RuleSetWriter {
    private final RuleSet ruleSet;
    private final XmlWriter writer;

    RuleSetWriter(RuleSet ruleSet, XmlWriter writer) {
        this.ruleSet = ruleSet;
        this.writer = writer;
    }

    void writeRuleSet() {
        writer.writeStartElement("RuleSet");
        writer.writeAttribute("ID", ruleSet.id);
        writer.writeAttribute("NameU", ruleSet.nameU);
        writer.writeAttribute("Name", ruleSet.name);
        // A null or empty description leaves the attribute out entirely.
        if (!DrawingUtils.isNullOrEmpty(ruleSet.description)) {
            writer.writeAttribute("Description", ruleSet.description);
        }
        writer.writeEndElement();
    }
}
