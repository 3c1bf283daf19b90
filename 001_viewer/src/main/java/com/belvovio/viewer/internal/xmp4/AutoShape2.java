package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.CoverFill;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.NodeList;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.SparklineGroupCollection;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.XmlNode;
import com.belvovio.viewer.internal.c.a.ps.xmp.types.XmpRawValue;
import com.belvovio.viewer.internal.io4.XmlNamespaceUtil;
import com.belvovio.viewer.internal.xmp2.XmpConstants;
import com.belvovio.viewer.internal.xmp5.XmpArray;
import com.belvovio.viewer.internal.xmp5.XmpRdfRoot;
import com.belvovio.viewer.internal.xmp5.XmpSchema;
import com.belvovio.viewer.internal.xmp5.XmpSchemaCollection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the schemas from the rdf:Description children of the single rdf:RDF element; schemas of
 * one namespace URI found in several descriptions are merged into the first.
 */
class AutoShape2 implements XmpChildrenParser {
  /**
   * 0 ResourceRef and 1 ResourceEvent, matched by namespace URI; 2, 3 and 4 are rdf:Alt, rdf:Seq
   * and rdf:Bag, matched by element name, and give array kinds 2, 1 and 0.
   */
  private static final StringIndex containerNamespaces = new StringIndex(
    "http://ns.adobe.com/xap/1.0/sType/ResourceRef#", "http://ns.adobe.com/xap/1.0/sType/ResourceEvent#",
    "rdf:Alt", "rdf:Seq", "rdf:Bag");

  private final RdfExtractor rootParser;

  AutoShape2(RdfExtractor rdfRootParser) {
    if (rdfRootParser == null) {
      throw new ArgumentNullException("rdfRootParser");
    }
    this.rootParser = rdfRootParser;
  }

  @Override
  public XmpSchemaCollection parseChildren(ShapeWrapper xmlDocument) {
    if (xmlDocument == null) {
      throw new ArgumentNullException("xmlDocument");
    }
    // Property prefixes are recorded on this root and looked up again for nested text.
    XmpRdfRoot rdfRoot = rootParser.extract(xmlDocument);
    XmpSchemaCollection result = new XmpSchemaCollection();
    NodeList rdfNodes = xmlDocument.getElementsByTagName("rdf:RDF");
    if (rdfNodes.getCount() != 1) {
      throw new Countable(StringFormatter.format(rdfNodes.getCount() == 0 ? "At least 1 {0} node should be provided"
        : "Only 1 {0} node should be provided", new Object[]{"rdf:RDF"}));
    }
    NodeList children = rdfNodes.item(0).getChildNodes();
    for (int i = 0; i < children.getCount(); i++) {
      XmlNode child = children.item(i);
      if (!StringFormatter.areEqual(child.getName(), "rdf:Description", (short) 5)) {
        continue;
      }
      Iterable<XmpSchema> parsed;
      try {
        parsed = parseDescription(rdfRoot, (SparklineGroupCollection) child);
      } catch (Countable ex) {
        throw ex;
      } catch (RuntimeException ex) {
        throw new Countable("Could not parse rdf description", ex);
      }
      for (XmpSchema schema : parsed) {
        XmpSchema existing = result.findSchema(schema.getNamespaceUri());
        if (existing == null) {
          result.addSchema(schema);
        } else {
          existing.mergeMissing(schema);
        }
      }
    }
    return result;
  }

  private Iterable<XmpSchema> parseDescription(XmpRdfRoot rdfRoot, SparklineGroupCollection descriptionTag) {
    if (StringFormatter.isNullOrEmpty(descriptionTag.getNamespaceURI())) {
      throw new Countable(StringFormatter.format("Invalid XMP description tag. Namespace not found. XMP: {0}",
        new Object[]{descriptionTag.getOuterXml()}));
    }
    Map<String, XmpSchema> schemas = new LinkedHashMap<>();
    NodeList children = descriptionTag.getChildNodes();
    for (int i = 0; i < children.getCount(); i++) {
      if (children.item(i).getNodeType() == 1) {
        parseSchemaProperty((SparklineGroupCollection) children.item(i), schemas, rdfRoot);
      }
    }
    return schemas.values();
  }

  private void parseSchemaProperty(SparklineGroupCollection xmlNode, Map<String, XmpSchema> schemas, XmpRdfRoot rdfRoot) {
    String namespaceUri = xmlNode.getNamespaceURI();
    if (!XmpConstants.RDF_NS_URI.equals(namespaceUri)) {
      rdfRoot.addNamespace(xmlNode.getPrefix(), namespaceUri);
    }
    XmpSchema schema = schemas.computeIfAbsent(namespaceUri,
      uri -> new XmpSchema(XmlNamespaceUtil.stripXmlnsPrefix(xmlNode.getPrefix()), uri));

    // Child content wins: the attributes of an element with children are not read.
    if (xmlNode.hasChildNodes()) {
      parseNestedProperties(schema, xmlNode, rdfRoot);
    } else if (xmlNode.hasAttributes()) {
      // Qualified attributes become fields of one structure value. A ResourceRef or ResourceEvent
      // attribute adds to the fields gathered so far; any other namespace starts them anew.
      StringBuilder fields = null;
      for (CoverFill attribute : xmlNode.getAttributes()) {
        if (StringFormatter.isNullOrEmpty(attribute.getPrefix()) || StringFormatter.isNullOrEmpty(attribute.getNamespaceURI())) {
          continue;
        }
        int kind = containerNamespaces.indexOf(attribute.getNamespaceURI());
        if (fields == null || kind != 0 && kind != 1) {
          fields = new StringBuilder();
        }
        appendField(fields, attribute.getName(), attribute.getValue());
        schema.addTypeNamespace(attribute.getPrefix(), attribute.getNamespaceURI());
      }
      if (fields != null) {
        schema.set_Item(xmlNode.getName(), new XmpRawValue(fields.toString()));
      }
    }
  }

  /**
   * Containers become arrays stored under the parent's name; other elements recurse; text becomes
   * the value of the parent, renamed with the schema's prefix when its namespace is the schema's.
   */
  private void parseNestedProperties(XmpSchema schema, XmlNode node, XmpRdfRoot rdfRoot) {
    if (!node.hasChildNodes()) {
      schema.set_Item(node.getName(), node.getInnerText());
      return;
    }
    NodeList children = node.getChildNodes();
    for (int i = 0; i < children.getCount(); i++) {
      XmlNode child = children.item(i);
      if (child.getNodeType() == 1) {
        int index = containerNamespaces.indexOf(child.getName());
        if (index >= 2) {
          List<String> items = new ArrayList<>();
          parseArrayItems(items, child);
          schema.set_Item(node.getName(), new XmpArray(4 - index, items.toArray(new String[0])));
        } else {
          parseNestedProperties(schema, child, rdfRoot);
        }
      } else if (child.getNodeType() == 3) {
        String defaultNamespace = rdfRoot.getNamespace(node.getPrefix());
        // A prefix unknown to the root hands the element holding this node over, and this node's
        // other children are not read.
        if (defaultNamespace == null) {
          parseSimpleProperty(schema, node.getParentNode(), rdfRoot);
          return;
        }
        schema.set_Item(propertyName(schema, node, defaultNamespace), child.getValue());
      }
    }
  }

  /**
   * Text at any depth of nested rdf:li elements becomes items, in document order.
   */
  private void parseArrayItems(List<String> items, XmlNode node) {
    NodeList children = node.getChildNodes();
    for (int i = 0; i < children.getCount(); i++) {
      XmlNode item = children.item(i);
      if (item.getNodeType() == 1 && "rdf:li".equals(item.getName())) {
        parseArrayItems(items, item);
      } else if (item.getNodeType() == 3) {
        items.add(item.getValue());
      }
    }
  }

  /**
   * The element children become fields of one structure value, typed by the first child's
   * namespace; an existing property of the same name wins.
   */
  private void parseSimpleProperty(XmpSchema schema, XmlNode node, XmpRdfRoot rdfRoot) {
    String name = propertyName(schema, node, rdfRoot.getNamespace(node.getPrefix()));
    if (schema.containsKey(name)) {
      return;
    }
    StringBuilder fields = null;
    XmlNode first = null;
    NodeList children = node.getChildNodes();
    for (int i = 0; i < children.getCount(); i++) {
      XmlNode field = children.item(i);
      if (field.getNodeType() == 1) {
        if (fields == null) {
          fields = new StringBuilder();
          first = field;
        }
        appendField(fields, field.getName(), field.getInnerText());
      }
    }
    if (fields != null) {
      schema.addTypeNamespace(first.getPrefix(), first.getNamespaceURI());
      schema.set_Item(name, new XmpRawValue(fields.toString()));
    }
  }

  private static String propertyName(XmpSchema schema, XmlNode node, String namespaceUri) {
    return schema.getNamespaceUri().equals(namespaceUri)
      ? StringFormatter.format("{0}:{1}", new Object[]{schema.getPrefix(), node.getLocalName()}) : node.getName();
  }

  private static void appendField(StringBuilder fields, String name, String value) {
    if (value != null) {
      fields.append(StringFormatter.format("<{0}>{1}</{0}>\n", new Object[]{name, value}));
    }
  }
}
