package com.belvovio.viewer.internal.core.lib.shapes3.common.records;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.io.IOException;

/**
 * A WMF record of the renderer framework: its function code, the parsing of its body (without the
 * 6-byte record header) and what it does when played. A record without a body parses nothing, and
 * playing does nothing unless a subclass draws.
 */
public abstract class RecordBase {
    public abstract int getType();

    public void parseBody(byte[] buffer, int offset, int length) throws ViewerException, IOException {
    }

    public void play(GraphicsRenderer player, Metafile2 metafile, int playbackMode) throws ViewerException {
    }
}
