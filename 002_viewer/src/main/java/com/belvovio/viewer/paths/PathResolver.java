/*
 * Turns an encoded document guid into the file names and directory paths for a stored document and
 * its rendered output. The constructor decodes the guid once into documentPath. Every name getter
 * derives from the last segment of that path. The directory getters build on either the configured
 * files path or the configured images path. Rendered output nests as images root, then encoded
 * file name, then page number, then a per-page resources folder, with each level joined by a
 * backslash.
 */
package com.belvovio.viewer.paths;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.resources.Utils;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public abstract class PathResolver {
    private final String PDF_EXTENSION = ".pdf";
    private final String HTML_EXTENSION = ".html";

    protected final String documentPath;
    protected final ServiceConfiguration configuration;

    public PathResolver(String guid, ServiceConfiguration config) {
        // The guid is normalized before it is decoded. documentPath may be a full path, so
        // getFileName keeps only the part after the last separator.
        this.documentPath = Utils.decodeData(Utils.normalizeGuid(guid));
        this.configuration = config;
    }
    
    public String getFileName() {
        return FilenameUtils.getName(documentPath);
    }
    
    public String getPdfFileName() {
        return getBaseName() + PDF_EXTENSION;
    }

    public String getHtmlFileName() {
        return getBaseName() + HTML_EXTENSION;
    }

    public String getBaseName() {
        // Only the last extension is removed, so report.v2.docx gives report.v2, and the PDF and
        // HTML names are built from that.
        return FilenameUtils.removeExtension(getFileName());
    }

    public String getDisplayName() {
        return getFileName();
    }

    public String getEncodedFileName() {
        return Utils.encodeData(getFileName());
    }

    public String getFilesDirectory() {
        return configuration.getFilesPath();
    }

    public String getImagesDirectory() {
        // No separator is added between the configured images path and the encoded name, so the
        // configured path must already end with one.
        return configuration.getImagesPath() + Utils.encodeData(getFileName()) + "\\";
    }

    public String getPageDirectory(int pageNumber) {
        return getImagesDirectory() + pageNumber + "\\";
    }

    public String getPageResourcesDirectory(int pageNumber) {
        // For page 3 of report.docx this is the images directory, then 3\, then report_files\, and
        // the page stylesheet sits inside it.
        return getPageDirectory(pageNumber) + getBaseName() + "_files\\";
    }

    public String getFilePath() {
        return getFilesDirectory() + getFileName();
    }

    public String getPdfPath() {
        return getImagesDirectory() + getPdfFileName();
    }

    public String getPageHtmlPath(int pageNumber) {
        return getPageDirectory(pageNumber) + getHtmlFileName();
    }

    public String getPageStylesheetPath(int pageNumber) {
        return getPageResourcesDirectory(pageNumber) + "style.css";
    }

    public void createImagesDirectory() {
        File dir = new File(getImagesDirectory());
        // mkdirs also creates any missing parent folders, and its result is not checked.
        if (!dir.exists()) dir.mkdirs();
    }

    public ServiceConfiguration getConfiguration() {
        return configuration;
    }
}
