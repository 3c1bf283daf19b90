/*
 * Switches the JVM default locale to made-up locales and expects a script for xx_YY and null for
 * zz_ZZ. The finally block restores the saved locale so later tests are not affected.
 */
package com.belvovio.viewer.locale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class LocaleScriptTest {

  @Test
  void scriptFromTheLocaleFileOfTheDefaultLocale() {
    Locale saved = Locale.getDefault();
    try {
      Locale.setDefault(new Locale("xx", "YY"));
      assertEquals("{a:'1'};", new LocaleScript().getLocaleScript());
      Locale.setDefault(new Locale("zz", "ZZ"));
      assertNull(new LocaleScript().getLocaleScript());
    } finally {
      Locale.setDefault(saved);
    }
  }
}
