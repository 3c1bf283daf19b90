package com.belvovio.viewer.internal.thirdparty.imaging.ps.internal.lang;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a resource property and its place in the property order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JdkAttribute {
  String name();

  int order();
}
