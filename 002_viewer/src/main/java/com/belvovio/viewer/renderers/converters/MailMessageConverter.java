/*
 * Converts an email message to PDF in two stages. The message is first saved as MHTML in memory.
 * That MHTML is then loaded as a word-processing document and saved as PDF into the returned
 * buffer.
 */
package com.belvovio.viewer.renderers.converters;

import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.words.Document;
import com.aspose.words.LoadOptions;
import com.aspose.words.PdfSaveOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MailMessageConverter implements Converter {

    public ByteArrayOutputStream convert(InputStream documentStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        convertMailMessage(documentStream, outputStream);
        return outputStream;
    }

    private static void convertMailMessage(InputStream msgStream, OutputStream outStrem) {

        MailMessage mailMsg = MailMessage.load(msgStream);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        mailMsg.save(baos, MailMessageSaveType.getMHtmlFormat());

        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

        LoadOptions loadOptions = new LoadOptions();
        loadOptions.setLoadFormat(51);

        try {
            Document doc = new Document(bais, loadOptions);

            bais.close();
            baos.close();
            // The caller's input stream is closed here, once the MHTML has been loaded.
            msgStream.close();

            PdfSaveOptions pdfSaveOptions = new PdfSaveOptions();
            doc.save(outStrem, pdfSaveOptions);

        } catch (Exception ex) {
            System.err.println(ex.getMessage());
        }
    }
}
