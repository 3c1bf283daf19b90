package com.belvovio.viewer.locale;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

public class LocaleScript {

  /**
   * Builds a JavaScript object literal from the properties file matching the default locale,
   * or returns null if no such file exists or it cannot be read.
   */
  public String getLocaleScript() {
    // Keys come from the default locale, e.g. "en-US.properties" under "locale/".
    try {
      Locale locale = Locale.getDefault();
      String fileName = locale.getLanguage() + "-" + locale.getCountry() + ".properties";
      InputStream languageFileStream = this.getClass().getClassLoader().getResourceAsStream("locale/" + fileName);
      if (languageFileStream == null) {
        return null;
      }

      Properties languageProperties = new Properties();
      try {
        languageProperties.load(languageFileStream);
      } finally {
        languageFileStream.close();
      }

      Enumeration<Object> keys = languageProperties.keys();
      String locString = "{";
      // Properties keys come back in no fixed order, so entry order in the literal varies.
      while (keys.hasMoreElements()) {
        String key = keys.nextElement().toString();
        locString += key + ":'";
        locString += languageProperties.getProperty(key) + "',";
      }
      // Swaps the trailing comma for the closing brace.
      locString = locString.substring(0, locString.length() - 1) + "};";
      return locString;
    } catch (IOException ex) {
      return null;
    }
  }

}
