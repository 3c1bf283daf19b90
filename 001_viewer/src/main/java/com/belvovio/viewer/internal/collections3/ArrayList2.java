package com.belvovio.viewer.internal.collections3;

import java.util.ArrayList;

/**
 * Growable list.
 */
public class ArrayList2<T> extends ArrayList<T> {
}
