package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;

/**
 * A resource kept as a package part of one registry: its part URI and its bytes. Resources from
 * another registry are copied into this one (of/resolve) before use.
 */
class ResourceKey
{
	private XpsResourceRegistry owner;
	private String uri;
	private Stream stream;
	private String name;
	private Integer hash;

	ResourceKey()
	{
	}

	ResourceKey(XpsResourceRegistry owner, String uri, Stream stream)
	{
		this.owner = owner;
		this.uri = uri;
		this.stream = stream;
	}

	/** A key for the part at uri, or null when the package has no such part. */
	static ResourceKey create(XpsResourceRegistry owner, String uri, Stream stream)
	{
		return stream == null ? null : new ResourceKey(owner, uri, stream);
	}

	/** The source itself when it belongs to registry, otherwise a copy of it owned by registry. */
	static <T extends ResourceKey> T of(Class<T> type, XpsResourceRegistry registry, T source)
	{
		if (source == null || source.getOwner() == registry)
			return source;
		return type.cast(source.copyTo(registry));
	}

	static <T extends ResourceKey> T resolve(Class<T> type, XpsResourceRegistry registry, T source)
	{
		return of(type, registry, source);
	}

	/** A copy of this resource with its own copy of the bytes, owned by registry. */
	ResourceKey copyTo(XpsResourceRegistry registry)
	{
		return new ResourceKey(registry, uri, copyBytes());
	}

	Stream copyBytes()
	{
		return getStream() == null ? null : new MemoryStream2(readBytes());
	}

	byte[] readBytes()
	{
		Stream source = getStream();
		long position = source.getPosition();
		source.seek(0, 0);
		byte[] data = new byte[(int) source.getLength()];
		int offset = 0;
		while (offset < data.length)
		{
			int read = source.read(data, offset, data.length - offset);
			if (read <= 0)
				break;
			offset += read;
		}
		source.setPosition(position);
		return data;
	}

	byte[] getFontData()
	{
		return readBytes();
	}

	XpsResourceRegistry getOwner()
	{
		return owner;
	}

	void setOwner(XpsResourceRegistry value)
	{
		owner = value;
	}

	String getUri()
	{
		return uri;
	}

	void setUri(String value)
	{
		uri = value;
	}

	String getPath()
	{
		return uri;
	}

	String getKey()
	{
		return uri;
	}

	Stream getStream()
	{
		return stream;
	}

	void setStream(Stream value)
	{
		stream = value;
	}

	ResourceKey getResource()
	{
		return this;
	}

	String getName()
	{
		return name;
	}

	void setName(String value)
	{
		name = value;
	}

	void ensureLoaded()
	{
		if (stream == null)
			throw new IllegalStateException("The resource is not loaded: " + uri);
	}

	void release()
	{
	}

	void dispose()
	{
		if (stream != null)
			stream.dispose();
	}

	void setHashCode(int value)
	{
		hash = value;
	}

	@Override
	public int hashCode()
	{
		return hash != null ? hash : super.hashCode();
	}
}
