package com.belvovio.viewer.internal.odf.drawing;

import com.belvovio.viewer.internal.core.shared.platform.internal.xml.ChildNode;
import com.belvovio.viewer.internal.rendering.page2.TreeNode;
import com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.conversion.ConverterContext;

/**
 * Converts one element of an ODF document into the object parentObject. By default convert hands
 * the element to convertContent.
 */
public abstract class ShapeConverter {
    public void convert(ConverterContext converter, TreeNode parentObject, ChildNode node) {
        convertContent(converter, parentObject, node);
    }

    protected abstract void convertContent(ConverterContext converter, TreeNode parentObject, ChildNode node);
}
