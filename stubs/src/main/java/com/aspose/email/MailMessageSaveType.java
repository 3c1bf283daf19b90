package com.aspose.email;

/**
 * Stand-in for the outside e-mail engine's save types (not served by any registry); MHTML is the
 * only one the callers use.
 */
public final class MailMessageSaveType {

  private static final MailMessageSaveType MHTML = new MailMessageSaveType();

  private MailMessageSaveType() {
  }

  public static MailMessageSaveType getMHtmlFormat() {
    return MHTML;
  }
}
