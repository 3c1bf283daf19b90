/*
 * Holds document metadata as plain strings, stored exactly as the setters receive them with no
 * parsing or checks; each value is null until set. It is a TreeNode, so it can be filled in as an
 * object of the converted document.
 */
package com.belvovio.viewer.internal.text.style2;

import com.belvovio.viewer.internal.rendering.page2.TreeNode;

/**
 * The metadata of a document, as the text of the source values.
 */
public class DocumentProperties implements TreeNode {
    /**
     * Kept as source text rather than a parsed date, so its format is whatever the source held.
     */
    private String creationDate;
    /**
     * Also plain text: no duration or count is parsed from this or from editingCycles.
     */
    private String editingDuration;
    private String editingCycles;
    private String generator;
    private String documentStatistic;

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getEditingDuration() {
        return editingDuration;
    }

    public void setEditingDuration(String editingDuration) {
        this.editingDuration = editingDuration;
    }

    public String getEditingCycles() {
        return editingCycles;
    }

    public void setEditingCycles(String editingCycles) {
        this.editingCycles = editingCycles;
    }

    public String getGenerator() {
        return generator;
    }

    public void setGenerator(String generator) {
        this.generator = generator;
    }

    public String getDocumentStatistic() {
        return documentStatistic;
    }

    public void setDocumentStatistic(String documentStatistic) {
        this.documentStatistic = documentStatistic;
    }
}
