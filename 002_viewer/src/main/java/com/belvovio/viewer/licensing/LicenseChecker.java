package com.belvovio.viewer.licensing;

import com.belvovio.viewer.config.ServiceConfiguration;

import java.io.File;

/**
 * Tells whether the service runs licensed; unlicensed, PageRenderer.limitPageCount shows two
 * pages of a document.
 */
public final class LicenseChecker {

  private static volatile String licensePath;

  private LicenseChecker() {
  }

  /** Points the check at the licence path of the settings. */
  public static void configure(ServiceConfiguration config) {
    licensePath = config.getLicensePath();
  }

  /**
   * Looks for a licence file where the settings point. A file there would have to be verified
   * with the vendor's key, which this project does not hold, so no file is accepted.
   */
  public static boolean isLicensed() {
    if (licensePath == null || !new File(licensePath).isFile()) {
      return false;
    }
    return false;
  }
}
