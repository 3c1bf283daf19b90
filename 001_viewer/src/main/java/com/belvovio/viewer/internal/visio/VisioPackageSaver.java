/*
 * Saves a VisioDocument by building a VisioPackageWriter over the given stream and format and
 * running writePackage.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * @see VisioPackageWriter
 */
class VisioPackageSaver {
    static void writePart(VisioDocument document, Stream2 stream, int saveFormat) throws Exception {
        (new VisioPackageWriter(document, stream, saveFormat)).writePackage();
    }
}
