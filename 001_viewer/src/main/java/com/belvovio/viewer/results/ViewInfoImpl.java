/*
 * Base view result that stores a document's file type and page list, rejecting null for either,
 * and exposes them through final getters that subclasses inherit unchanged.
 */
package com.belvovio.viewer.results;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.CacheableMarker;
import com.belvovio.viewer.internal.common.compat.ms.System.SerializableAttribute;
import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;

import java.io.Serializable;
import java.util.List;

@Deprecated
@SerializableAttribute
public class ViewInfoImpl implements CacheableMarker, ViewInfo, Serializable {
    private final FileType fileType;
    private final List<Page> pages;

    public ViewInfoImpl(FileType fileType, List<Page> pages) {
        if (fileType == null) throw new IllegalArgumentException("fileType");
        if (pages == null) throw new IllegalArgumentException("pages");

        this.fileType = fileType;
        // The caller's list is kept by reference, so later changes to it show through getPages.
        this.pages = pages;
    }

    @Override
    public final FileType getFileType() {
        return fileType;
    }

    @Override
    public final List<Page> getPages() {
        return pages;
    }

    @Override
    public String toString() {
        // The summary is the file type followed by the page count; three pages give "<type> with 3
        // page(s)".
        return StringExtensions.format("{0} with {1} page(s)", getFileType(), getPages().size());
    }
}
