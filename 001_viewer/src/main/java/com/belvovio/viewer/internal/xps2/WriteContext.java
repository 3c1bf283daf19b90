package com.belvovio.viewer.internal.xps2;

/**
 * The options of saving a document as an XPS package.
 */
class WriteContext extends InternalRenderOptions {
}
