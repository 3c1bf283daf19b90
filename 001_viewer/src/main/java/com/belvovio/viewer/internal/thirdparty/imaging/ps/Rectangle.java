/*
 * An immutable integer rectangle that can only be built through fromLTRB from its four borders. No
 * ordering between left and right or between top and bottom is checked.
 */
package com.belvovio.viewer.internal.thirdparty.imaging.ps;

/**
 * An integer rectangle given by its left, top, right and bottom borders.
 */
public final class Rectangle {
  private final int left;
  private final int top;
  private final int right;
  private final int bottom;

  private Rectangle(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public static Rectangle fromLTRB(int left, int top, int right, int bottom) {
    return new Rectangle(left, top, right, bottom);
  }

  public int getLeft() {
    return left;
  }

  public int getTop() {
    return top;
  }

  public int getRight() {
    return right;
  }

  public int getBottom() {
    return bottom;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof Rectangle && ((Rectangle) obj).left == left && ((Rectangle) obj).top == top
      && ((Rectangle) obj).right == right && ((Rectangle) obj).bottom == bottom;
  }

  @Override
  public int hashCode() {
    // Folds the borders in left, top, right, bottom order with multiplier 31; int overflow simply
    // wraps, and equal rectangles always give equal hashes.
    return ((left * 31 + top) * 31 + right) * 31 + bottom;
  }

  @Override
  public String toString() {
    // For example, fromLTRB(1,2,3,4) prints as LTRB(1,2,3,4).
    return "LTRB(" + left + "," + top + "," + right + "," + bottom + ")";
  }
}
