/*
 * Holds a document's core metadata as nine free-text string fields with plain getters and setters,
 * plus three timestamps (created, modified, last printed) that have no setters. Each timestamp
 * getter returns the held DateTime object itself. The matching copy...To method instead writes the
 * value into a caller-supplied DateTime through setValue, so a caller can read a date without
 * keeping a reference to this object's state.
 */
package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.common.lib.imaging.internal.resources2.DateTime;

public class CoreProperties {
    /**
     * String fields start null, and the setters store whatever they receive, null included,
     * without any check.
     */
    private String title;
    private String subject;
    private String creator;
    private String keywords;
    private String description;
    private String lastModifiedBy;
    private String revision;
    private String category;
    private String contentStatus;
    /**
     * Dates start from DateTime.MIN_VALUE.copy() instead of null; with no setter, a date changes
     * only through calls on the object its getter returns.
     */
    private DateTime created = DateTime.MIN_VALUE.copy();
    private DateTime modified = DateTime.MIN_VALUE.copy();
    private DateTime lastPrinted = DateTime.MIN_VALUE.copy();

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        subject = value;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String value) {
        creator = value;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String value) {
        keywords = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String value) {
        lastModifiedBy = value;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String value) {
        revision = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        category = value;
    }

    public String getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(String value) {
        contentStatus = value;
    }

    public DateTime getCreated() {
        return created;
    }

    /**
     * target must be non-null; only target changes, through its own setValue, while this object's
     * field is left as it was.
     */
    public void copyCreatedTo(DateTime target) {
        target.setValue(created);
    }

    public DateTime getModified() {
        return modified;
    }

    public void copyModifiedTo(DateTime target) {
        target.setValue(modified);
    }

    public DateTime getLastPrinted() {
        return lastPrinted;
    }

    public void copyLastPrintedTo(DateTime target) {
        target.setValue(lastPrinted);
    }
}
