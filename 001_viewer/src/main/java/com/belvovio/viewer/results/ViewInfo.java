package com.belvovio.viewer.results;

import com.belvovio.viewer.FileType;

import java.util.List;

/**
 * Base interface for representation-specific information.
 */
public interface ViewInfo {
    /**
     * Gets loaded document type.
     */
    FileType getFileType();

    /**
     * Gets list of document pages.
     */
    List<Page> getPages();
}
