/*
 * Copies document metadata attributes from a parsed XML node onto a DocumentProperties object
 * during conversion. convert changes nothing unless the parent converts to DocumentProperties and
 * the node is non-null.
 */
package com.belvovio.viewer.internal.zip;

import com.belvovio.viewer.internal.rendering.page2.TreeNode;
import com.belvovio.viewer.internal.text.style2.DocumentProperties;
import com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.Exceptions.NotImplementedException;
import com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.conversion.ConverterContext;
import com.belvovio.viewer.internal.odf.drawing.ShapeConverter;
import com.belvovio.viewer.internal.c.a.i.internal.path.SvgParser;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.core.shared.platform.internal.xml.ChildNode;

public class MetaElementHandler extends ShapeConverter {
   @Override
   public void convert(ConverterContext converter, TreeNode parentObject, ChildNode node) {
      // The null check below turns any parent that safeCast does not accept into a no-op rather
      // than an error.
      DocumentProperties meta = TypeHelper.safeCast(parentObject, DocumentProperties.class);
      if (meta != null) {
         if (node != null) {
            // Each value is looked up among the node's children by its qualified meta: name and
            // stored as returned, so each call sets all five properties.
            meta.setCreationDate(SvgParser.getAttributeValue(node.getChildren(), "meta:creation-date"));
            meta.setEditingDuration(SvgParser.getAttributeValue(node.getChildren(), "meta:editing-duration"));
            meta.setEditingCycles(SvgParser.getAttributeValue(node.getChildren(), "meta:editing-cycles"));
            meta.setGenerator(SvgParser.getAttributeValue(node.getChildren(), "meta:generator"));
            meta.setDocumentStatistic(SvgParser.getAttributeValue(node.getChildren(), "meta:document-statistic"));
         }
      }
   }

   @Override
   protected void convertContent(ConverterContext converter, TreeNode parentObject, ChildNode node) {
      throw new NotImplementedException();
   }
}
