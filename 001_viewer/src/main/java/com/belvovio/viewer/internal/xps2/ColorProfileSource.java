package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;

/**
 * An ICC colour profile used by context colours; named after its part when it was read from the
 * package.
 */
public final class ColorProfileSource extends ResourceKey
{
	ColorProfileSource(XpsResourceRegistry owner, String uri, Stream stream)
	{
		super(owner, uri, stream);
	}

	/** Wraps the profile bytes; the stream is copied unless shared is true. */
	static ColorProfileSource load(XpsResourceRegistry registry, Stream stream, boolean shared)
	{
		ColorProfileSource source = new ColorProfileSource(registry, registry.getStreamName(stream), stream);
		if (!shared)
			source.setStream(source.copyBytes());
		return source;
	}

	String getProfileName()
	{
		return getName() != null ? getName() : getUri();
	}

	@Override
	ResourceKey copyTo(XpsResourceRegistry registry)
	{
		return new ColorProfileSource(registry, getUri(), copyBytes());
	}
}
