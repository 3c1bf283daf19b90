package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.RenderOptions;

/**
 * Render options the document makes for its own work (not given by a caller), so they never
 * count as API use for licensing.
 */
class InternalRenderOptions extends RenderOptions {
}
