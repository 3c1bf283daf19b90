package com.belvovio.viewer.internal.xps2;

/**
 * An object with an optional transform.
 */
interface Transformable
{
	BrushTransform getTransform();

	void setTransform(BrushTransform value);
}
