package com.belvovio.viewer.internal.visio;

/**
 * A validation issue: the rule that failed, and the page and shape it was found on.
 */
class Issue {
    int id;
    int ruleSetId;
    int ruleId;
    int pageId;
    int shapeId;
    boolean ignored;
}
