package com.belvovio.viewer.results;

import java.io.Serializable;

/**
 * A page of a viewed document, as listed by {@link ViewInfo#getPages()}.
 */
public interface Page extends Serializable {
}
