/*
 * Base for renderers that turn one page of a document into a JPEG written to a caller's stream.
 * The constructor reads the request and configuration, then fixes a cache folder for each document
 * and width. Subclasses supply page counting and rendering. They can reuse the cached image path,
 * the freshness check and the copy from cache. Documents are opened either from a web address or
 * through the shared input handler, depending on the decoded guid.
 */
package com.belvovio.viewer.renderers;

import com.belvovio.viewer.licensing.LicenseChecker;
import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.domain.request.ViewDocument;
import com.belvovio.viewer.handlers.InputDataHandler;
import com.belvovio.viewer.resources.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import org.apache.commons.io.IOUtils;

public abstract class PageRenderer {
	
	protected final String PATH_SEPARATOR = "/";
	public static final String IMAGE_EXTENSION = ".jpg";
	public static final int DEFAULT_RESOLUTION = 150;
	
	protected String documentGuid;
	protected Integer quality;
	protected Integer width;
	protected String imagesPath;
	protected String filesPath;
	protected Boolean useCache;
	protected ServiceConfiguration configuration;
	
	private final String cacheDirectory;
	private String cachePath;
	
	public PageRenderer(ViewDocument viewDocument, ServiceConfiguration config) {
		this.configuration = config;
		this.documentGuid = Utils.normalizeGuid(viewDocument.getGuid());
		this.quality = viewDocument.getQuality();
		this.width = viewDocument.getWidth();
		this.imagesPath = config.getImagesPath();
		this.filesPath = config.getFilesPath();
		this.useCache = config.isUseCache();
		// The cache folder is the images path, the normalized guid and then the width, so each
		// requested width keeps its own page images; width 800 gives <images><guid>/800/.
		this.cacheDirectory = imagesPath + documentGuid + PATH_SEPARATOR + width + PATH_SEPARATOR;
		this.createCacheDirectory();
	}
	
	public abstract int getPageCount() throws Exception;
	public abstract void renderPage(int pageNumber, OutputStream outputStream) throws Exception;
	
	// Without a license only the first two pages are available
	public int limitPageCount(int pageCount) {
        // Without a license, a count of 5 becomes 2 and a count of 1 stays 1; when licensed,
        // counts pass through unchanged.
        if (!LicenseChecker.isLicensed() && pageCount >= 2) {
            pageCount = 2;
        }
        return pageCount;
    }
	
	public static boolean isSupportedFormat(String path, List<String> supportFormats) {
		if (path == null || path.isEmpty())
			return false;
		
		// Only the text after the last dot is compared, in upper case. "a.b.pdf" matches PDF,
		// while a name with no dot is compared whole.
		String[] chunks = path.split("\\.");
		
		if (chunks.length > 0 && supportFormats.contains(chunks[chunks.length - 1].toUpperCase()))
			return true;
		
		return false;
	}
	
	public int getThumbnailWidth() {		
		// Gives one eighth of the requested width with the fraction dropped, so both 800 and 805
		// give 100.
		double newWidth = width / 8.0;
		return (int)newWidth;
	}
	
	protected int getScaledHeight() {
		
		final double originalWidth = 1024.0;
		final double originalHeight = 768.0;
		
		// Applies a fixed 768/1024 ratio to the width, so width 800 gives 600.
		double result = (originalHeight/originalWidth) * width;
		return (int)result;
	}
	
	public boolean isImageUpToDate(String imagePath) {
		
		File docFile = InputDataHandler.getInstance().getDocumentFile(Utils.decodeData(documentGuid));
		File imageFile = new File(imagePath);
		
		// A cached image is reused only when it is strictly newer than the source document file; a
		// missing image always counts as stale.
		return imageFile.exists() && imageFile.lastModified() > docFile.lastModified();
	}
	
	private void createCacheDirectory() {
		File imageDirectoryPath = new File(cacheDirectory);
		// When caching is off the folder is not created, but cachePath is still set, so
		// getPageImagePath always returns a path.
		if (useCache) {
			imageDirectoryPath.mkdirs();
		}		
		
		cachePath = imageDirectoryPath.getAbsolutePath() + PATH_SEPARATOR;
	}
	
	public InputStream openDocumentStream(String guid) throws Exception {
		
		String decodedGuid = Utils.decodeData(guid);
		InputStream inputStream;
		
		// Web guids are fetched by URL with spaces escaped as %20; all other guids are read
		// through the input handler singleton.
		if (Utils.isFromWeb(decodedGuid)) {
			inputStream =  new BufferedInputStream(new URL(decodedGuid.replaceAll(" ", "%20")).openStream());
		}else {
			inputStream = InputDataHandler.getInstance().getFile(decodedGuid);
		}
		return inputStream;
	}
	
	protected String getPageImagePath(int pageNumber) {
		return cachePath + pageNumber + IMAGE_EXTENSION;
	}
	
	/**
	 * Streams the cached page image to the caller. Both input streams are closed even if the copy
	 * fails, but the output stream is left open.
	 */
	protected void writePageFromCache(int pageNumber, OutputStream outputStream) throws IOException {
		String imagePath = getPageImagePath(pageNumber);
		
		File file = new File(imagePath);
		FileInputStream fileInputStream = new FileInputStream(file);
		BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
		
		try {
			IOUtils.copy(bufferedInputStream, outputStream);
		} finally {
			bufferedInputStream.close();
			fileInputStream.close();
		}
	}
	
}
