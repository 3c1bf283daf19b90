/*
 * Wraps image bytes as a resource key: create reads a file or an input stream completely into a
 * MemoryStream2, getData returns the bytes, and copyTo carries them to another registry under the
 * same URI.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * An image used by image brushes, read from a file, a stream or a package part.
 */
public final class ImageResource extends ResourceKey
{
	ImageResource(XpsResourceRegistry owner, String uri, Stream stream)
	{
		super(owner, uri, stream);
	}

	static ImageResource create(XpsResourceRegistry registry, String path)
	{
		XpsAttributeParser.checkFileExists(path);
		try
		{
			return new ImageResource(registry, path, new MemoryStream2(Files.readAllBytes(Paths.get(path))));
		}
		catch (IOException e)
		{
			// A read failure after the existence check surfaces as an IllegalArgumentException
			// naming the path.
			throw new IllegalArgumentException("Cannot read the image: " + path);
		}
	}

	static ImageResource create(XpsResourceRegistry registry, InputStream input)
	{
		try
		{
			// An image from a stream gets an empty URI; the input is read to its end but not
			// closed here.
			return new ImageResource(registry, "", new MemoryStream2(input.readAllBytes()));
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Cannot read the image stream.");
		}
	}

	byte[] getData()
	{
		return readBytes();
	}

	@Override
	ResourceKey copyTo(XpsResourceRegistry registry)
	{
		return new ImageResource(registry, getUri(), copyBytes());
	}
}
