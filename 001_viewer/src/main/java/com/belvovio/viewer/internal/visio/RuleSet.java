package com.belvovio.viewer.internal.visio;

/**
 * A named set of validation rules.
 */
class RuleSet {
    int id;
    String name;
    String nameU;
    String description;
}
