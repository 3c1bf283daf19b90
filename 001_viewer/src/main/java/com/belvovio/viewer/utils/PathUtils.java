/*
 * Static path helpers over the library's Path and Directory compatibility classes; the private
 * constructor blocks instances.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.internal.common.compat.ms.System.IO.Directory;
import com.belvovio.viewer.internal.common.compat.ms.System.IO.Path;
import com.belvovio.viewer.logging.ViewerLogger;

public class PathUtils {
    private PathUtils() {
    }

    public static String combine(String... params) {
        // Folds the parts from left to right, starting from an empty string. combine("a", "b")
        // equals Path.combine(Path.combine("", "a"), "b"), and no arguments give an empty string.
        String path = "";
        for (String param : params)
            path = Path.combine(path, param);
        return path;
    }

    public static String getFileName(String path) {
        return Path.getFileName(path);
    }

    public static void createDirectoryIfMissing(String dirPath) {
        if (!Directory.exists(dirPath))
            try {
                Directory.createDirectory(dirPath);
            } catch (Exception e) {
                ViewerLogger.error(e, "461934dec8bb - {}", e.getMessage());
                String message = "Unable to create following directory:" + dirPath + ". There was an error: " + e.getMessage();
                throw new BelvoVioViewerException(message);
            }
    }
}
