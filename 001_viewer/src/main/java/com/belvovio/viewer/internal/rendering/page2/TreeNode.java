package com.belvovio.viewer.internal.rendering.page2;

/**
 * An object of the converted document that element handlers fill in.
 */
public interface TreeNode {
}
