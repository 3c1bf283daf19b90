package com.belvovio.viewer.internal.wmf.view;

/**
 * A metafile made of pages of records with a frame: the size of its drawing in its own units.
 */
public abstract class Metafile extends Metafile2 {
    protected Metafile() {
    }

    public abstract int getFrameWidth();

    public abstract int getFrameHeight();
}
