/*
 * One record that reports its type and draws itself onto a render context for a metafile.
 */
package com.belvovio.viewer.internal.wmf.view;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;

public interface MetafileRecord {
    int getRecordType();

    void play(RenderContext2 renderContext, Metafile2 metafile, int recordNumber) throws EmfException;
}
