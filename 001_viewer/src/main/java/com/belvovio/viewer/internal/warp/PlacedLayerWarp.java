/*
 * Serializes a placed-layer warp resource. save writes the common resource header, then a body of
 * fixed-size fields, the transform matrix, the warp descriptor header and each non-null item, and
 * pads the body to a four-byte boundary. getLength predicts the padded body size from the same
 * pieces, so the two methods must change together. Signature, key and PSD version are fixed
 * constants, and all other data comes from the WarpResource state.
 */
package com.belvovio.viewer.internal.warp;

import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources.ResourceStructure;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.internal.lang.JdkAttribute;
import com.belvovio.viewer.internal.c.a.ps.internal.binary.BigEndianBytes;
import com.belvovio.viewer.internal.c.a.ps.internal.raster.PsdStreamHelper;
import com.belvovio.viewer.internal.c.a.ps.internal.psd2.PaddingUtils;

/// <summary>
/// Represents the placed layer warp resource.
/// </summary>
public class PlacedLayerWarp extends WarpResource
{	
	/// <summary>
	/// Resource signature.
	/// </summary>
	@Override
	@JdkAttribute(name = "Signature", order = 0)
	public int getSignature()
	{
		return 943868237;
	}

	/// <summary>
	/// Resource key.
	/// </summary>
	@Override
	@JdkAttribute(name = "Key", order = 1)
	public int getKey()
	{
		return 1349274724;
	}

	/// <summary>
	/// Returns resource length in bytes.
	/// </summary>
	@Override
	@JdkAttribute(name = "Length", order = 2)
	public int getLength()
	{
		// Null entries in the item array are skipped here the same way save skips them, so they
		// add nothing to the length.
		int totalItemsLength = 0;
		if (getItems() != null)
		{
			for (ResourceStructure item : getItems())
			{
				if (item != null)
					totalItemsLength += item.getLength();
			}
		}
		// Adds the fixed-size fields to the sizes of the UTF-16 class name, the class ID and the
		// non-null items, then aligns the total with the same helper family that pads the stream
		// at the end of save.
		int totalLength = 2 * BaseSize + 37 + 4 * BaseSize + 8 * LargeSize + DoubleSize +
			PsdStreamHelper.getUtf16StringSize(getWarpClassName()) + BaseSize +
			getWarpClassId().getSize() + totalItemsLength;
		return PaddingUtils.alignIntToFour(totalLength);
	}

	/// <summary>
	/// PSD version of the resource.
	/// </summary>
	@Override
	@JdkAttribute(name = "PsdVersion", order = 3)
	public int getPsdVersion()
	{
		return 6;
	}

	/// <summary>
	/// Items of the warp resource.
	/// </summary>
	@Override
	@JdkAttribute(name = "WarpItems", order = 4)
	public ResourceStructure[] getWarpItems()
	{
		return super.getWarpItems();
	}

	/// <summary>
	/// Save Place Layer resource to the <c>StreamContainer</c>.
	/// </summary>
	/// <param name="streamContainer">A stream container to save the resource to.</param>
	/// <param name="psdVersion">PSD version.</param>
	@Override
	public void save(StreamContainer streamContainer, int psdVersion)
	{
		saveResourceHeader(streamContainer);

		// The position is taken after the header, so the final padding is measured from the start
		// of the body rather than from the header.
		long pos = streamContainer.getPosition();

		PsdStreamHelper.writeFixedString(streamContainer, "plcL", 4);

		streamContainer.write(BigEndianBytes.intToBytes(getVersion()));
		PsdStreamHelper.writePascalString(streamContainer, getName().toString()); //Name

		streamContainer.write(BigEndianBytes.intToBytes(getPageNumber()));
		streamContainer.write(BigEndianBytes.intToBytes(getTotalPages()));
		streamContainer.write(BigEndianBytes.intToBytes(getAntiAliasPolicy()));
		streamContainer.write(BigEndianBytes.intToBytes(getPlacedLayerType()));

		// Exactly eight doubles are written; a null matrix, or one of any other length, is
		// replaced by 64 zero bytes, so the body size stays the same either way.
		if (getTransformMatrix() != null && getTransformMatrix().length == 8)
		{
			for (double item : getTransformMatrix())
			{
				streamContainer.write(BigEndianBytes.doubleToBytes(item));
			}
		}
		else
		{
			streamContainer.write(new byte[64]);
		}

		streamContainer.write(BigEndianBytes.intToBytes(getWarpVersion()));

		streamContainer.write(BigEndianBytes.intToBytes(getWarpDescriptorVersion()));
		PsdStreamHelper.writeUtf16String(streamContainer, getWarpClassName());
		streamContainer.write(new byte[3]);
		PsdStreamHelper.writePascalString(streamContainer, getWarpClassId().getClassName());

		if (getItems() != null)
		{
			// Counting first makes the written count match the items actually saved: for [a, null,
			// b] the count is 2 and only a and b follow.
			int itemCount = 0;
			for (ResourceStructure item : getItems())
			{
				if (item != null)
					itemCount++;
			}
			streamContainer.write(BigEndianBytes.intToBytes(itemCount));

			for (ResourceStructure item : getItems())
			{
				if (item != null)
					item.save(streamContainer);
			}
		}
		else
		{
			// A null item array is still written as a count of zero.
			streamContainer.write(new byte[Integer.BYTES]);
		}

		PaddingUtils.padStreamToFour(streamContainer, pos);
	}
}
