package com.belvovio.viewer.internal.visio;

/**
 * The validation issues (Issue items) of a drawing.
 */
class IssueCollection extends Collection {
    IssueCollection(NamedNode parent) {
    }

    void add(Issue issue) {
        getItems().add(issue);
    }
}
