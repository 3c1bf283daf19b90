/*
 * Converts PPT or PPTX presentations to PDF bytes, choosing the library class by the file type
 * given at construction.
 */
package com.belvovio.viewer.renderers.converters;

import com.aspose.slides.Presentation;
import com.aspose.slides.PresentationEx;
import com.belvovio.viewer.domain.FileType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

@SuppressWarnings("deprecation")
public class PresentationConverter implements Converter {
	
	private final FileType fileType;
	
	public PresentationConverter(FileType fileType) {
		this.fileType = fileType;
	}

	@Override
	public ByteArrayOutputStream convert(InputStream documentStream) throws Exception {
		
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		
		if (fileType == FileType.PPT)
		{
			Presentation presentation = new Presentation(documentStream);
			presentation.saveToPdf(outputStream);
			return outputStream;
		}
		else if (fileType == FileType.PPTX)
		{
			PresentationEx presentationEx = new PresentationEx(documentStream);
			presentationEx.save(outputStream, 1);
			return outputStream;
		}
		
		// Any other file type returns null rather than an empty buffer, so callers must handle a
		// null result.
		outputStream.close();
		return null;
	}
}
