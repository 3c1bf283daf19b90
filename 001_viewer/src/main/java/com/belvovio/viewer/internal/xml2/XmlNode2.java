/*
 * Declares an empty class carrying only the ReflectedAttribute annotation.
 */
package com.belvovio.viewer.internal.xml2;

import com.belvovio.viewer.internal.arrays2.ReflectedAttribute;

@ReflectedAttribute
public class XmlNode2 {
}
