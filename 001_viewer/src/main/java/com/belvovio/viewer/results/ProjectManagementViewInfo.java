package com.belvovio.viewer.results;

import java.util.Date;

/**
 * Provides information about project management.
 */
public interface ProjectManagementViewInfo extends ViewInfo {
    /**
     * Gets start date.
     */
    Date getStartDate();

    /**
     * Gets end date.
     */
    Date getEndDate();
}
