/*
 * Renders pages of the PDF copy located by PdfPathResolver as JPEG images. Each image goes either
 * straight to the caller's stream or through the cache for the current width. Every call opens the
 * PDF anew and closes it before returning.
 */
package com.belvovio.viewer.renderers;

import com.aspose.pdf.Document;
import com.aspose.pdf.devices.JpegDevice;
import com.aspose.pdf.devices.Resolution;
import com.belvovio.viewer.paths.PdfPathResolver;
import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.domain.request.ViewDocument;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

public class PdfPageRenderer extends PageRenderer {
	
	public final static List<String> SUPPORTED_FORMATS = Arrays.asList("PDF", "PCL");
	
	public PdfPageRenderer(ViewDocument viewDocument, ServiceConfiguration config) {
		super(viewDocument, config);
	}
		
	@Override
	public int getPageCount() throws Exception {
		
		PdfPathResolver pdfHelper = new PdfPathResolver(documentGuid, configuration);
		Document pdfDocument = new Document(pdfHelper.getPdfPath());		
		
		try {
		// The raw page total is capped by limitPageCount before it is returned.
		return limitPageCount(pdfDocument.getPages().size());
		} finally {
		pdfDocument.close();
		}
	}
	
	@Override
	public void renderPage(int pageNumber, OutputStream outputStream) throws Exception {
		
		PdfPathResolver filehelper = new PdfPathResolver(documentGuid, configuration);
		Document pdfDocument = new Document(filehelper.getPdfPath());
		
		// The value passed as the resolution is the thumbnail width, one eighth of the requested
		// width.
		Resolution resolution = new Resolution(getThumbnailWidth());
		JpegDevice jpegDevice = new JpegDevice(resolution, quality);

		
		try {
		if (!useCache) {
			// pageNumber is zero-based here, while the page collection starts at one, so page 0
			// maps to item 1.
			jpegDevice.process(pdfDocument.getPages().get_Item(pageNumber + 1), outputStream);
		}else{
			
			String imagePath = getPageImagePath(pageNumber);
			
			// The page is rendered into the cache file only when that file is missing or older
			// than the source. The response is then always served from the cache.
			if (!isImageUpToDate(imagePath)) {
				OutputStream imageStream = new FileOutputStream(getPageImagePath(pageNumber));
				jpegDevice.process(pdfDocument.getPages().get_Item(pageNumber + 1), imageStream);
				imageStream.close();
			}
			
			writePageFromCache(pageNumber, outputStream);
		}
		} finally {
		pdfDocument.close();
		// The caller's output stream is closed here on both success and failure, so it cannot be
		// written to after this call.
		outputStream.close();
		}
	}
	
}
