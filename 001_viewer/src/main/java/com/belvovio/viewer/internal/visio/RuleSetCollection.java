package com.belvovio.viewer.internal.visio;

/**
 * The validation rule sets (RuleSet items) of a drawing.
 */
class RuleSetCollection extends Collection {
    RuleSetCollection(NamedNode parent) {
    }

    void add(RuleSet ruleSet) {
        getItems().add(ruleSet);
    }
}
