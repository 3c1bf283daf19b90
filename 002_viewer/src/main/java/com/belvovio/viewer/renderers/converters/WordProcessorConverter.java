/*
 * Loads a word-processing document from the stream and saves it into an in-memory buffer using
 * save format code 40.
 */
package com.belvovio.viewer.renderers.converters;

import com.aspose.words.Document;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class WordProcessorConverter implements Converter {

	@Override
	public ByteArrayOutputStream convert(InputStream documentStream) throws Exception {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		Document doc = new Document(documentStream);
		doc.save(outputStream, 40);		
		return outputStream;
	}
}
