/*
 * Writes a ValidationGroup as a single Validation element holding optional properties, rule sets
 * and issues. Each section is written only when it has content or differs from defaults. write
 * finishes by flushing and closing the writer, so one call consumes the writer and it cannot
 * receive further output.
 */
package com.belvovio.viewer.internal.visio;

class ValidationWriter {
    private ValidationGroup validation;

    ValidationWriter(ValidationGroup validation) {
        this.validation = validation;
    }

    void write(XmlWriter writer)
            throws Exception {
        // Indentation is turned off before any element is started, so the whole Validation element
        // is written without indentation.
        writer.setIndent(false);
        writer.startElement("Validation");
        writeValidationProperties(writer);
        writeRuleSets(writer);
        writeIssues(writer);
        writer.endElement();
        writer.flush();
        // Closing here ends the writer's use; callers must not write to it after this method
        // returns.
        writer.close();
    }

    private void writeValidationProperties(XmlWriter writer)
            throws Exception {
        // The date comes from the rule's flag and the ignored count from the rule's count, both
        // read from the same getRule() object.
        CalendarDate lastValidated = validation.getRule().getFlag();
        int showIgnored = validation.getRule().getCount();
        // only written when something differs from the defaults
        if (!CalendarDate.isSameDate(lastValidated, Defaults.defaultMode) || showIgnored != 0) {
            writer.startElement("ValidationProperties");
            writer.writeDateElement("LastValidated", lastValidated);
            writer.writeElement("ShowIgnored", showIgnored);
            writer.endElement();
        }
    }

    private void writeRuleSets(XmlWriter writer)
            throws Exception {
        // An empty rule collection writes no RuleSets element at all, not an empty one.
        if (!validation.getFieldRule().isEmpty()) {
            writer.startElement("RuleSets");
            writeRuleSetItems(writer);
            writer.endElement();
        }
    }

    public void writeRuleSetItems(XmlWriter writer)
            throws Exception {
        // The unchecked cast means any element that is not a RuleSet throws ClassCastException
        // during iteration, partway through the RuleSets element.
        for (RuleSet ruleSet : (Iterable<RuleSet>) validation.getFieldRule()) {
            new RuleSetWriter(ruleSet, writer).writeRuleSet();
        }
    }

    private void writeIssues(XmlWriter writer)
            throws Exception {
        // As with rule sets, an empty collection omits the Issues element, and a non-Issue element
        // fails with ClassCastException during the loop.
        if (!validation.getAttributeRule().isEmpty()) {
            writer.startElement("Issues");
            writeIssueItems(writer);
            writer.endElement();
        }
    }

    public void writeIssueItems(XmlWriter writer)
            throws Exception {
        for (Issue issue : (Iterable<Issue>) validation.getAttributeRule()) {
            new IssueWriter(issue, writer).write();
        }
    }
}
