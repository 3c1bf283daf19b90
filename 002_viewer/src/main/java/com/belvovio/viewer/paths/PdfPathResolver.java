/*
 * Adds lookups for the PDF copy kept in the images directory, which is named after the document's
 * base name with a .pdf extension.
 */
package com.belvovio.viewer.paths;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.resources.Utils;

import java.io.File;

public class PdfPathResolver extends PathResolver {

    public PdfPathResolver(String guid, ServiceConfiguration config) {
        super(guid, config);
    }
    
    public String getEncodedPdfName() {
        return Utils.encodeData(super.getPdfFileName());
    }
    /**
     * Existence alone counts as cached; the file's age is not compared with the source document.
     */
    public boolean isPdfCached() {
    	File file = new File(this.getPdfPath());
    	return file.exists();
    }

    public File getPdfFile() {
    	return new File(this.getPdfPath());
    }
}
