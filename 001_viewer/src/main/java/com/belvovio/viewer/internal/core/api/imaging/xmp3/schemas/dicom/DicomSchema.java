package com.belvovio.viewer.internal.core.api.imaging.xmp3.schemas.dicom;

import com.belvovio.viewer.internal.xmp3.XmpSchema;

/**
 * The DICOM schema ("dicom"); its values are stored as plain text.
 */
public final class DicomSchema extends XmpSchema {
    public DicomSchema() {
        super("dicom", "https://dicom.nema.org/medical/dicom/");
    }
}
