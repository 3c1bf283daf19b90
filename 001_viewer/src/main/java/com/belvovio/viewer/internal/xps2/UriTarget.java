package com.belvovio.viewer.internal.xps2;

/**
 * A link to an outside URI, written back unchanged.
 */
public final class UriTarget extends LinkTarget
{
	private final String uri;

	public UriTarget(String uri)
	{
		this.uri = uri;
	}

	public String getUri()
	{
		return uri;
	}

	@Override
	String resolveUri(XpsResourceRegistry registry)
	{
		return uri;
	}
}
