package com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects;

import com.belvovio.viewer.internal.c.a.cd.g.records5.BrushProperties;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A brush: its style, color and hatch.
 */
public class LogBrushRecord extends WmfRecord {
    private final BrushProperties brush = new BrushProperties();

    public BrushProperties getBrush() {
        return brush;
    }
}
