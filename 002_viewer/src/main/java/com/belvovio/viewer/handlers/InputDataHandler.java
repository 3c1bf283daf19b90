package com.belvovio.viewer.handlers;

import com.belvovio.viewer.config.ServiceConfiguration;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Opens documents of the files folder. A path that does not already start with the files path
 * (e.g. from a token) is taken as relative to it.
 */
public final class InputDataHandler {

  private static volatile InputDataHandler instance;

  private final String filesPath;

  private InputDataHandler(String filesPath) {
    this.filesPath = filesPath;
  }

  /** Sets the files folder from the settings; the start calls it before any request. */
  public static void init(ServiceConfiguration config) {
    instance = new InputDataHandler(config.getFilesPath());
  }

  public static InputDataHandler getInstance() {
    if (instance == null) {
      throw new IllegalStateException("InputDataHandler.init has not been called");
    }
    return instance;
  }

  public File getDocumentFile(String path) {
    Path root = Paths.get(filesPath).toAbsolutePath().normalize();
    Path file = Paths.get(path.startsWith(filesPath) ? path : filesPath + path).toAbsolutePath().normalize();
    if (!file.startsWith(root)) {
      throw new IllegalArgumentException("Path is outside the files folder");
    }
    return file.toFile();
  }

  public InputStream getFile(String path) throws IOException {
    return new BufferedInputStream(new FileInputStream(getDocumentFile(path)));
  }
}
