package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.c.a.ps.internal.array.ChartSeriesData;
import com.belvovio.viewer.internal.c.a.ps.internal.array.ObjectUtil;

/**
 * XMP <c>packet</c> end XML element.
 * 
 */
public final class XmpPacketTrailer
	implements ChartSeriesData<XmpPacketTrailer>, DisposableIterator
{
	/**
	 * Flag indicating that XMP packet is writable.
	 */
	private boolean writable;

	/**
	 * Initializes a new instance of the <see cref="XmpPacketTrailer"/> class.
	 * 
	 * @param writable
	 *            if set to {@code true} [writable].
	 */
	public XmpPacketTrailer(boolean writable)
	{
		// true renders end='w' and false renders end='r'. The no-argument constructor gives 'r'.
		this.writable = writable;
	}

	/**
	 * Initializes a new instance of the <see cref="XmpPacketTrailer"/> class.
	 */
	public XmpPacketTrailer()
	{
		this(false);
	}

	/**
	 * Gets XML representation of the XMP Packet Identifier.
	 * 
	 * @return string.
	 */
	@Override
	public String getXmlValue()
	{
		// For example, writable=true gives "<?xpacket end='w'?>".
		return StringFormatter.format("<?{0} end='{1}'?>",
			new Object[] { "xpacket", this.writable ? "w" : "r" });
	}

	/**
	 * Determines whether the current XMP Trailer equals to specified
	 * XmpPacketTrailer.
	 * 
	 * @param other
	 *            The other.
	 * @return bool result.
	 */
	public boolean isEqualTo(XmpPacketTrailer other)
	{
		if (other == null)
		{
			return false;
		}

		// Only the writable flag decides equality, so any two trailers with the same flag are
		// equal.
		return ObjectUtil.areEqual(writable, other.writable);
	}

	/**
	 * Determines whether the specified <see cref="Object"/> is equal to this
	 * instance.
	 * 
	 * @param obj
	 *            The object to compare.
	 * @return {@code true} if [is equal to] [the specified object]; otherwise,
	 *         {@code false}.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}

		if (!(obj instanceof XmpPacketTrailer))
		{
			return false;
		}

		return isEqualTo((XmpPacketTrailer) obj);
	}

	/**
	 * Returns a hash code for this instance.
	 * 
	 * @return A hash code for this instance, suitable for use in hashing
	 *         algorithms and data structures like a hash table.
	 */
	@Override
	public int hashCode()
	{
		// The hash is derived from the same flag as equals, so equal trailers have equal hash
		// codes.
		return StringFormatter.concat(new Object[] { "XMpTrailer", writable }).hashCode();
	}

	public final XmpPacketTrailer deepCopy()
	{
		// The flag is the whole state, so a new instance built from it is a full copy.
		return new XmpPacketTrailer(this.writable);
	}
}
