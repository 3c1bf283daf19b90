/*
 * Reads a message held as MIME, or as Outlook MSG when its first two bytes are 0xD0 0xCF, and
 * writes it back as MIME.
 */
package com.aspose.email;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.apache.poi.hsmf.MAPIMessage;
import org.apache.poi.hsmf.datatypes.AttachmentChunks;
import org.apache.poi.hsmf.exceptions.ChunkNotFoundException;

/**
 * Stand-in for the outside e-mail engine's message (not served by any registry): reads an EML or
 * MHT message with Jakarta Mail, or an Outlook MSG with Apache POI HSMF, and saves it as a MIME
 * (MHTML) message.
 */
public class MailMessage {

  private final MimeMessage message;

  private MailMessage(MimeMessage message) {
    this.message = message;
  }

  public static MailMessage load(InputStream stream) {
    try {
      byte[] data = stream.readAllBytes();
      boolean outlook = data.length > 4 && (data[0] & 0xFF) == 0xD0 && (data[1] & 0xFF) == 0xCF;
      Session session = Session.getInstance(new Properties());
      return new MailMessage(outlook ? fromOutlook(session, data) : new MimeMessage(session, new ByteArrayInputStream(data)));
    } catch (IOException ex) {
      throw new UncheckedIOException(ex);
    } catch (MessagingException ex) {
      throw new IllegalArgumentException("Not a readable e-mail message", ex);
    }
  }

  /**
   * saveType is ignored here, and the message's MIME source is written out. The library's MHTML
   * save instead renders the message as an HTML page.
   */
  public void save(OutputStream stream, MailMessageSaveType saveType) {
    try {
      message.writeTo(stream);
    } catch (IOException ex) {
      throw new UncheckedIOException(ex);
    } catch (MessagingException ex) {
      throw new IllegalStateException(ex);
    }
  }

  private static MimeMessage fromOutlook(Session session, byte[] data) throws IOException, MessagingException {
    MimeMessage mime = new MimeMessage(session);
    try (MAPIMessage msg = new MAPIMessage(new ByteArrayInputStream(data))) {
      try {
        mime.setFrom(new InternetAddress(msg.getDisplayFrom(), false));
        mime.setRecipients(Message.RecipientType.TO, msg.getDisplayTo());
        mime.setSubject(msg.getSubject(), "UTF-8");
        mime.setSentDate(msg.getMessageDate().getTime());
      } catch (ChunkNotFoundException ex) {
        // Headers that a message lacks are left out.
      }
      MimeMultipart parts = new MimeMultipart("mixed");
      MimeBodyPart body = new MimeBodyPart();
      try {
        body.setText(msg.getTextBody(), "UTF-8");
      } catch (ChunkNotFoundException ex) {
        body.setText("", "UTF-8");
      }
      parts.addBodyPart(body);
      for (AttachmentChunks attachment : msg.getAttachmentFiles()) {
        if (attachment.getAttachData() != null) {
          MimeBodyPart part = new MimeBodyPart();
          part.setContent(attachment.getAttachData().getValue(),
              attachment.getAttachMimeTag() != null ? attachment.getAttachMimeTag().getValue() : "application/octet-stream");
          part.setFileName(attachment.getAttachLongFileName() != null ? attachment.getAttachLongFileName().getValue() : null);
          parts.addBodyPart(part);
        }
      }
      mime.setContent(parts);
      mime.saveChanges();
    }
    return mime;
  }
}
