/*
 * Adds a project's start and end dates to the file type and page list kept by the base class; all
 * four are fixed at construction.
 */
package com.belvovio.viewer.results;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.CacheableMarker;
import com.belvovio.viewer.internal.common.compat.ms.System.SerializableAttribute;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Deprecated
@SerializableAttribute
public class ProjectManagementViewInfoImpl extends ViewInfoImpl implements CacheableMarker, ProjectManagementViewInfo, Serializable {
    private final Date startDate;
    private final Date endDate;

    public ProjectManagementViewInfoImpl(FileType type, List<Page> pages, Date startDate, Date endDate) {
        super(type, pages);

        // Both dates are cloned, so later changes to the caller's Date objects don't reach this
        // result; a null date throws NullPointerException here, after the base constructor has
        // checked type and pages.
        this.startDate = (Date) startDate.clone();
        this.endDate = (Date) endDate.clone();
    }

    @Override
    public final Date getStartDate() {
        return startDate;
    }

    @Override
    public final Date getEndDate() {
        return endDate;
    }
}
