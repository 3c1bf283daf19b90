/*
 * Immutable PDF view result that adds one flag, whether printing is allowed, to the file type and
 * page list held by the base class, which rejects null for either.
 */
package com.belvovio.viewer.results;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.CacheableMarker;
import com.belvovio.viewer.internal.common.compat.ms.System.SerializableAttribute;

import java.io.Serializable;
import java.util.List;

@Deprecated
@SerializableAttribute
public class PdfViewInfoImpl extends ViewInfoImpl implements CacheableMarker, PdfViewInfo, Serializable {
    private final boolean printingAllowed;

    public PdfViewInfoImpl(FileType type, List<Page> pages, boolean printingAllowed) {
        super(type, pages);
        this.printingAllowed = printingAllowed;
    }

    @Override
    public final boolean isPrintingAllowed() {
        return printingAllowed;
    }
}
