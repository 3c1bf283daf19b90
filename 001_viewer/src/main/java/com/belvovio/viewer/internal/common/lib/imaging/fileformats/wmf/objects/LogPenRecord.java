/*
 * Record that owns one PenProperties instance, created with the record and never replaced; callers
 * change the pen through the returned reference.
 */
package com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects;

import com.belvovio.viewer.internal.c.a.cd.g.records5.PenProperties;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A pen: its style, width and color.
 */
public class LogPenRecord extends WmfRecord {
    private final PenProperties pen = new PenProperties();

    public PenProperties getPen() {
        return pen;
    }
}
