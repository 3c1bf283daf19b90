/*
 * Resolves entities as a BaseRecord. getEntity accepts a null type, the AsyncStream type or the
 * Object type, and returns what a shared LayoutContext's open gives for the stream and this
 * object's three maps; any other type throws. URI resolution is left to the base class.
 */
package com.belvovio.viewer.internal.xml3;

import java.util.concurrent.atomic.AtomicReference;

import com.belvovio.viewer.internal.arrays2.ClrType;
import com.belvovio.viewer.internal.arrays2.UriScheme;
import com.belvovio.viewer.internal.components.imaging.core.graphics.cache.CacheLevel;
import com.belvovio.viewer.internal.network.NetworkProxy;
import com.belvovio.viewer.internal.network.bitsPerPixel;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;

public class XmlSerializer extends BaseRecord
{
    private static AtomicReference<Object> cachedSerializerHolder = new AtomicReference<>();

    private bitsPerPixel elementMap;
    private NetworkProxy namespaceMap;
    private CacheLevel typeNameMap;

    /**
     * Created on first use and kept in a static holder shared by all instances.
     */
    private static LayoutContext getSerializer() {
        if(cachedSerializerHolder.get() == null) {
            LayoutContext context = new LayoutContext();
            cachedSerializerHolder.set(context);
        }

        return (LayoutContext)cachedSerializerHolder.get();
    }

    @Override
    public Object getEntity(UriScheme stream, String path, ClrType type)
    {
        // Null counts as a supported type; the comparison is by identity against the ClrType
        // objects TypeUtil gives for AsyncStream and Object.
        if (type == null || type == com.belvovio.viewer.internal.chart.area.render.TypeUtil.toClrType(AsyncStream.class) || type == com.belvovio.viewer.internal.chart.area.render.TypeUtil.toClrType(Object.class))
        {
            return getSerializer().open(stream, elementMap, namespaceMap, typeNameMap);
        }
        else
        {
            throw new com.belvovio.viewer.internal.shapes3.exceptions.InvalidControlException("Object type is not supported.", com.belvovio.viewer.internal.arrays2.StringUtil.DEFAULT_FONT);
        }
    }

    @Override
    public UriScheme resolveUri(UriScheme stream, String path)
    {
        return super.resolveUri(stream, path);
    }
}
