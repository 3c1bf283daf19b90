/*
 * Base for XMP readers. The constructor rejects null or empty text and checks that the text parses
 * as XML. read then delegates to the subclass's doRead. The throwOnError flag decides in both
 * places whether a failure throws or is absorbed; when it is absorbed, read returns null.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.core.lib.shared.common.encoding.codec.config.ConnectionState;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.xml.reader.XmlParseException;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.xmp.core.XmpMetadata;

abstract class AbstractXmpReader extends ParserBase
{
	protected final String xmlContent;
	protected final ConnectionState parserConfig = ConnectionState.getDefault();
	protected boolean validate = true;
	protected boolean throwOnError = true;

	protected AbstractXmpReader(String xmlContent, boolean throwOnError)
	{
		this.throwOnError = throwOnError;
		if (StringUtils.isNullOrEmpty(xmlContent))
		{
			throw new ArgumentNullException2("xml", "Xml content not provided");
		}

		try
		{
			// The parsed document is discarded, so this load only tests well-formedness. With
			// throwOnError false, malformed text is still stored and is only met again inside
			// doRead.
			new ArrayBase().loadXml(xmlContent);
		}
		catch (XmlParseException ex)
		{
			if (throwOnError)
			{
				String message = StringUtils.format("Invalid requested xml: {0}", xmlContent);
				throw new Countable(message);
			}
		}

		this.xmlContent = xmlContent;
	}

	public final XmpMetadata read()
	{
		try
		{
			return doRead();
		}
		catch (RuntimeException ex)
		{
			if (throwOnError)
			{
				// Only RuntimeException is caught here, and it is rethrown unchanged; Countable
				// and the argument exceptions pass through the same way.
				throw ex;
			}
			return null;
		}
	}

	protected abstract XmpMetadata doRead();
}
