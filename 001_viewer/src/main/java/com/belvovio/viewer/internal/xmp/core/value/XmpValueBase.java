package com.belvovio.viewer.internal.xmp.core.value;

/**
 * Base class for XMP value with ability to self-xmlize
 */
public abstract class XmpValueBase implements XmpValue {

}
