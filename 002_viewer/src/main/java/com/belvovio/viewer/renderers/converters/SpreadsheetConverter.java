/*
 * Loads a workbook from the stream and saves it as PDF into an in-memory buffer. The PDF
 * compliance option is set on the save options before saving.
 */
package com.belvovio.viewer.renderers.converters;

import com.aspose.cells.PdfSaveOptions;
import com.aspose.cells.Workbook;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class SpreadsheetConverter implements Converter {

    @Override
    public ByteArrayOutputStream convert(InputStream documentStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        
        Workbook workbook = new Workbook(documentStream);
        
        PdfSaveOptions saveOptions = new PdfSaveOptions();
        saveOptions.setCompliance(1);
        
        workbook.save(outputStream, saveOptions);
        
        return outputStream;
    }
}
