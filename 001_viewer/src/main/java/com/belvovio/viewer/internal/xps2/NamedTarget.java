package com.belvovio.viewer.internal.xps2;

/**
 * A link to a named element of the document, written as "../FixedDocument.fdoc#name".
 */
final class NamedTarget extends LinkTarget
{
	private final String name;

	NamedTarget(String name)
	{
		this.name = name;
	}

	String getName()
	{
		return name;
	}

	@Override
	String resolveUri(XpsResourceRegistry registry)
	{
		return "../FixedDocument.fdoc#" + name;
	}
}
