package com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.renderer;

import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.geometry4.ObjectType;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.wmf.WmfMetafile;

/**
 * An image in memory of a WMF's size, to draw the WMF on.
 */
public class WmfRenderer extends ObjectType {
    public WmfRenderer(WmfMetafile metafile) {
        super(metafile.getWidth(), metafile.getHeight());
    }
}
