package com.belvovio.viewer.internal.visio;

/**
 * Options for saving a drawing: the code of the format written. Subclasses that write one format
 * only refuse any other code in setSaveFormat.
 */
public class SaveOptions {
    private int saveFormat;

    public int getSaveFormat() {
        return saveFormat;
    }

    public void setSaveFormat(int value) throws Exception {
        saveFormat = value;
    }
}
