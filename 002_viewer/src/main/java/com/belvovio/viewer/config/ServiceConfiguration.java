/*
 * Immutable settings for the viewer service, fixed at construction; the images and files locations
 * are built on each call by appending fixed suffixes to the base path.
 */
package com.belvovio.viewer.config;

public class ServiceConfiguration {

  public final static String IMAGES = "temp/";
  public final static String FILES = "";
  private final String appPath;
  private final String basePath;
  private final String licensePath;
  private final Boolean auth;
  private final Boolean useCache;
  private final Integer width;

  public ServiceConfiguration(String appPath, String basePath, String licensePath, Boolean auth, Boolean useCache,
      Integer width) {
    // Appends a slash to a non-null appPath that lacks one, so "app" becomes "app/"; a null
    // appPath is kept as null.
    if (appPath != null && !appPath.endsWith("/")) {
      this.appPath = appPath + "/";
    } else {
      this.appPath = appPath;
    }
    this.basePath = basePath;
    this.licensePath = licensePath;
    this.auth = auth;
    this.useCache = useCache;
    this.width = width;
  }

  public String getAppPath() {
    return appPath;
  }

  public String getBasePath() {
    return basePath;
  }

  public String getLicensePath() {
    return licensePath;
  }

  /**
   * Unboxes auth, so the constructor must have been given a non-null value.
   */
  public boolean isAuth() {
    return auth;
  }

  public String getAsposeLicensePath() {
    return "lic/Aspose.Total.Java.lic";
  }

  /**
   * No separator is added, so basePath must end with one: "/data/" gives "/data/temp/".
   */
  public String getImagesPath() {
    return getBasePath() + IMAGES;
  }

  public String getFilesPath() {
    return getBasePath() + FILES;
  }

  public Boolean isUseCache() {
    return useCache;
  }

  public Integer getWidth() {
    return width;
  }

}
