/*
 * Turns the rdf:Description children of the single rdf:RDF element into XMP schemas, one per
 * namespace URI. readProperties first gets an RdfRoot from the root reader. parseSchemaProperty
 * adds each property element's prefix and namespace to that RdfRoot, and parseNestedProperties and
 * parseSimpleProperty later look prefixes up in it to qualify names. Each description is parsed
 * into its own per-namespace schemas, which are then merged into the result, so a namespace spread
 * over several descriptions ends up as one schema. Property values become strings, XmpArray
 * containers, or element objects built from attributes or child elements.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.collections3.ArrayList2;
import com.belvovio.viewer.internal.collections3.Dictionary2;
import com.belvovio.viewer.internal.collections3.KeyValuePair2;
import com.belvovio.viewer.internal.xml.elements.XmlElementBase;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.a.c.misc.Task;
import com.belvovio.viewer.internal.io4.XmlNamespaceUtil;
import com.belvovio.viewer.internal.imaging.engine.common.core.resourceevent.ResourceEventSchema;
import com.belvovio.viewer.internal.xmp.schema.ResourceRefSchema;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.xml.AttributeNode;
import com.belvovio.viewer.internal.xml.XPathNode;
import com.belvovio.viewer.internal.xml.XmlElement;
import com.belvovio.viewer.internal.xml.XmlNodeList;
import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.xmp.core.XmpArray;
import com.belvovio.viewer.internal.xmp.core.RdfRoot;
import com.belvovio.viewer.internal.xmp.core.XmpSchema;
import com.belvovio.viewer.internal.xmp.core.XmpSchemaList;
import com.belvovio.viewer.internal.imaging.core.lib.common.xmp.XmpSchemaFactory;

import java.util.Iterator;

class RdfDescriptionParser extends ParserBase implements XmpPropertyReader
{
	/**
	 * Supplies the RdfRoot at the start of each readProperties call; the constructor rejects null.
	 */
	private final XmpRdfReader rootParser;
	/**
	 * Lookup list read by two kinds of switch, whose case numbers follow the entries' order.
	 * Positions 0 and 1 are the ResourceRef and ResourceEvent namespace URIs, matched against
	 * namespaces. Positions 2 to 4 are the container element names, matched against child names. A
	 * value not in the list falls to default.
	 */
	private static final StringIndex containerNamespaces = new StringIndex("http://ns.adobe.com/xap/1.0/sType/ResourceRef#", "http://ns.adobe.com/xap/1.0/sType/ResourceEvent#", "rdf:Alt", "rdf:Seq", "rdf:Bag");

	public RdfDescriptionParser(XmpRdfReader rdfRootParser)
	{
		if (rdfRootParser == null)
		{
			throw new ArgumentNullException2("rdfRootParser");
		}
		this.rootParser = rdfRootParser;
	}

	/**
	 * One RdfRoot is read per call and shared by every description, so namespaces recorded while
	 * parsing one description are visible when later ones are parsed. Countable is thrown unless
	 * exactly one rdf:RDF element exists. An rdf:RDF with no description children yields an empty
	 * list.
	 */
	public final XmpSchemaList readProperties(ArrayBase xmlDocument)
	{
		if (xmlDocument == null)
		{
			throw new ArgumentNullException2("xmlDocument");
		}

		RdfRoot rdfRoot = rootParser.readRdf(xmlDocument);
		XmpSchemaList metadataProperties = new XmpSchemaList();
		XmlNodeList rdfNodes = xmlDocument.getElementsByTagName("rdf:RDF");
		if (rdfNodes.size() == 0)
		{
			throw new Countable(StringUtils.format("At least 1 {0} node should be provided", "rdf:RDF"));
		}
		else if (rdfNodes.size() > 1)
		{
			throw new Countable(StringUtils.format("Only 1 {0} node should be provided", "rdf:RDF"));
		}

		ArrayList2<XPathNode> descriptionNodesList = new ArrayList2<XPathNode>();
		Iterator<XPathNode> it_1 = rdfNodes.item(0).getChildren().getIterator();
		try
		{
			while (it_1.hasNext())
			{
				XPathNode child = it_1.next();
				// Only direct children of rdf:RDF are collected here.
				if (StringUtils.areEqual(child.getName(), "rdf:Description", (short)5))
				{
					descriptionNodesList.add(child);
				}
			}
		}
		finally
		{
			if (TypeHelper.isInstanceOf(it_1, Task.class))
			{
				((Task)it_1).dispose();
			}
		}

		if (descriptionNodesList.size() > 0)
		{
			Iterator<XPathNode> it_2 = descriptionNodesList.iterator();
			try
			{
				while (it_2.hasNext())
				{
					XPathNode item = it_2.next();
					Iterable<XmpSchema> parsedDescription = null;
					// A structure exception passes through unchanged. Any other runtime error is
					// wrapped so callers see only Countable.
					try
					{
						parsedDescription = parseDescription(rdfRoot, TypeHelper.safeCast(item, XmlElement.class));
					}
					catch (Countable ex)
					{
						throw ex;
					}
					catch (RuntimeException ex)
					{
						throw new Countable("Could not parse rdf description", ex);
					}
					if (parsedDescription != null)
					{
						Iterator<XmpSchema> it_3 = parsedDescription.iterator();
						try
						{
							while (it_3.hasNext())
							{
								XmpSchema schema = it_3.next();
								// Example: if two descriptions each hold properties in namespace
								// N, each produces a schema for N. The first is added and the
								// second is merged into it with mergeFrom.
								XmpSchema existingSchema = metadataProperties.findSchema(schema.getNamespaceUri());
								if (existingSchema == null)
								{
									metadataProperties.addSchema(schema);
								}
								else
								{
									existingSchema.mergeFrom(schema);
								}
							}
						}
						finally
						{
							if (TypeHelper.isInstanceOf(it_3, Task.class))
							{
								((Task)it_3).dispose();
							}
						}
					}
				}
			}
			finally
			{
				if (TypeHelper.isInstanceOf(it_2, Task.class))
				{
					((Task)it_2).dispose();
				}
			}
		}

		return metadataProperties;
	}

	/**
	 * Groups the description's element children by namespace URI, one schema each, and skips
	 * non-element children. The description element itself must carry a namespace; otherwise
	 * Countable is thrown with its markup.
	 */
	private Iterable<XmpSchema> parseDescription(RdfRoot rdfRoot, XmlElement descriptionTag)
	{
		if (StringUtils.isNullOrEmpty(descriptionTag.getNamespaceUri()))
		{
			throw new Countable(StringUtils.format("Invalid XMP description tag. Namespace not found. XMP: {0}", descriptionTag.toXmlString()));
		}

		Dictionary2<String, XmpSchema> metadataBuilders = new Dictionary2<String, XmpSchema>();
		Iterator<XPathNode> it = descriptionTag.getChildren().getIterator();
		try
		{
			while (it.hasNext())
			{
				XPathNode child = it.next();
				// node type 1: element
				if (child.getNodeType() == 1)
				{
					parseSchemaProperty((XmlElement)child, metadataBuilders, rdfRoot);
				}
			}
		}
		finally
		{
			if (TypeHelper.isInstanceOf(it, Task.class))
			{
				((Task)it).dispose();
			}
		}
		// The dictionary's schemas are copied into a list, one per namespace URI met in this
		// description.
		ArrayList2<XmpSchema> metadataCollection = new ArrayList2<XmpSchema>();
		Iterator<KeyValuePair2<String, XmpSchema>> it_2 = metadataBuilders.iterator();
		try
		{
			while (it_2.hasNext())
			{
				metadataCollection.add(it_2.next().getValue());
			}
		}
		finally
		{
			if (TypeHelper.isInstanceOf(it_2, Task.class))
			{
				((Task)it_2).dispose();
			}
		}

		return metadataCollection;
	}

	/**
	 * Records the element's prefix and namespace on rdfRoot unless the element is in the RDF
	 * namespace, then finds or creates the schema for that namespace. An element with children is
	 * parsed as nested content. A childless element with attributes becomes one element object
	 * holding its prefixed attributes. A childless element with neither adds nothing.
	 */
	private void parseSchemaProperty(XmlElement xmlNode, Dictionary2<String, XmpSchema> schemas, RdfRoot rdfRoot)
	{
		if (!"http://www.w3.org/1999/02/22-rdf-syntax-ns#".equals(xmlNode.getNamespaceUri()))
		{
			rdfRoot.addNamespace(xmlNode.getPrefix(), xmlNode.getNamespaceUri());
		}

		XmpSchema schema = null;
		if (!schemas.containsKey(xmlNode.getNamespaceUri()))
		{
			// The new schema is cached under the namespace URI so later properties in the same
			// namespace reuse it.
			schema = XmpSchemaFactory.create(XmlNamespaceUtil.stripXmlnsPrefix(xmlNode.getPrefix()), xmlNode.getNamespaceUri(), false);
			schemas.insert(xmlNode.getNamespaceUri(), schema);
		}
		else
		{
			schema = schemas.get(xmlNode.getNamespaceUri());
		}

		if (xmlNode.getChildren().size() > 0)
		{
			parseNestedProperties(schema, xmlNode, rdfRoot);
		}
		else if (xmlNode.getAttributes().size() > 0)
		{
			XmlElementBase rdfLiElement = null;
			Iterator<AttributeNode> it = xmlNode.getAttributes().getIterator();
			try
			{
				while (it.hasNext())
				{
					AttributeNode attribute = it.next();
					// Attributes lacking a prefix or a namespace are skipped, so an element whose
					// attributes are all of that kind stores nothing.
					if (!StringUtils.isNullOrEmpty(attribute.getPrefix()) && !StringUtils.isNullOrEmpty(attribute.getNamespaceUri()))
					{
						// A ResourceRef or ResourceEvent attribute keeps the element built so far.
						// Any other namespace also keeps it, creating a plain element only when
						// none exists yet.
						switch (containerNamespaces.indexOf(attribute.getNamespaceUri()))
						{
							case 0:
								if (rdfLiElement == null)
								{
									rdfLiElement = new ResourceRefSchema();
								}
								break;
							case 1:
								if (rdfLiElement == null)
								{
									rdfLiElement = new ResourceEventSchema();
								}
								break;
							default:
								if (rdfLiElement == null)
								{
									rdfLiElement = new XmlElementBase(attribute.getPrefix(), attribute.getNamespaceUri());
								}
								break;
						}
						// Every qualifying attribute lands on the single object whose type the
						// first qualifying attribute chose. Example: two prefixed attributes in
						// the ResourceRef namespace both set values on one ResourceRefSchema.
						rdfLiElement.setAttribute(attribute.getName(), attribute.getValue());
						// The type namespace is registered once for each qualifying attribute, not
						// once per element.
						schema.addTypeNamespace(attribute.getPrefix(), attribute.getNamespaceUri());
					}
				}
			}
			finally
			{
				if (TypeHelper.isInstanceOf(it, Task.class))
				{
					((Task)it).dispose();
				}
			}

			if (rdfLiElement != null)
			{
				schema.set_Item(xmlNode.getName(), (Object)rdfLiElement);
			}
		}
	}

	/**
	 * Walks a property element's children. An rdf:Alt, rdf:Seq or rdf:Bag child becomes an
	 * XmpArray stored under this element's name. Any other element child is descended into with
	 * the same schema, so its properties land flat in that schema. A text child stores its value
	 * under this element's name. A node with no children stores its string value under its own
	 * name.
	 */
	private void parseNestedProperties(XmpSchema schema, XPathNode xpathNode, RdfRoot rdfRoot)
	{
		if (xpathNode.hasChildren())
		{
			XmpArray newArrayProperty;
			Iterator<XPathNode> it = xpathNode.getChildren().getIterator();
			try
			{
				while (it.hasNext())
				{
					XPathNode child = it.next();
					switch (child.getNodeType())
					{
						case 1:
							newArrayProperty = null;
							if (isContainer(child))
							{
								// Example: rdf:Seq is entry 3 of containerNamespaces and yields
								// new XmpArray(1); rdf:Alt gives 2 and rdf:Bag gives 0.
								switch (containerNamespaces.indexOf(child.getName()))
								{
									case 2:
										newArrayProperty = new XmpArray(2);
										break;
									case 3:
										newArrayProperty = new XmpArray(1);
										break;
									case 4:
										newArrayProperty = new XmpArray(0);
										break;
									default:
										break;
								}
							}

							if (newArrayProperty != null)
							{
								// The array is stored under the parent's name, not the
								// container's. Example: <ns:list><rdf:Seq>…</rdf:Seq></ns:list>
								// stores it as ns:list, and the items are filled in after it is
								// stored.
								schema.set_Item(xpathNode.getName(), (Object)newArrayProperty);
								parseArrayItems(newArrayProperty, child);
							}
							else
							{
								// if none of this types, then it's just object with sub-properties
								parseNestedProperties(schema, child, rdfRoot);
							}
							break;
						case 3:
							// When the prefix has no namespace on the root, the element holding
							// the node is handed to parseSimpleProperty. The return skips this node's
							// remaining children.
							String defaultNamespace = rdfRoot.getNamespace(xpathNode.getPrefix());
							if (defaultNamespace == null)
							{
								parseSimpleProperty(schema, xpathNode.getElement(), rdfRoot);
								return;
							}

							String propertyName = xpathNode.getName();

							// When the prefix maps to this schema's namespace, the name is rebuilt
							// with the schema's own prefix. Example: if prefix p is bound to the
							// schema's URI and the schema's prefix is q, then p:title becomes
							// q:title.
							if (StringUtils.equals(defaultNamespace, schema.getNamespaceUri()))
							{
								propertyName = StringUtils.format("{0}:{1}", schema.getPrefix(), xpathNode.getLocalName());
							}

							// Case 3 is a text node in the same DOM numbering as 1 and 7. Its
							// value is stored under the enclosing element's name.
							schema.set_Item(propertyName, child.getValue());
							break;
						default:
							break;
					}
				}
			}
			finally
			{
				if (TypeHelper.isInstanceOf(it, Task.class))
				{
					((Task)it).dispose();
				}
			}
		}
		else
		{
			// all values that have no children will be treated as string values
			schema.set_Item(xpathNode.getName(), xpathNode.getStringValue());
		}
	}

	/**
	 * Compares qualified names literally, so only containers written with the rdf prefix are
	 * recognized.
	 */
	private boolean isContainer(XPathNode node)
	{
		if (node == null)
		{
			throw new ArgumentNullException2("node");
		}
		if ("rdf:Alt".equals(node.getName()))
		{
			return true;
		}
		else if ("rdf:Seq".equals(node.getName()))
		{
			return true;
		}
		else if ("rdf:Bag".equals(node.getName()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Adds text values to the array in document order, recursing into rdf:li children. Other
	 * element children and their contents are ignored. Text found directly under the container is
	 * added as well. Example: <rdf:Bag><rdf:li>a</rdf:li><rdf:li>b</rdf:li></rdf:Bag> adds "a"
	 * then "b".
	 */
	private void parseArrayItems(XmpArray newArrayProperty, XPathNode xmlNode)
	{
		Iterator<XPathNode> it = xmlNode.getChildren().getIterator();

		try
		{
			while (it.hasNext())
			{
				XPathNode listItem = it.next();
				if (listItem.getNodeType() == 1)
				{
					if ("rdf:li".equals(StringUtils.normalize(listItem.getName())))
					{
						parseArrayItems(newArrayProperty, listItem);
					}
				}
				else if (listItem.getNodeType() == 3)
				{
					newArrayProperty.addItem(listItem.getValue());
				}
			}
		}
		finally
		{
			if (TypeHelper.isInstanceOf(it, Task.class))
			{
				((Task)it).dispose();
			}
		}
	}

	/**
	 * Reached from the text case of parseNestedProperties when the element's prefix has no
	 * namespace on rdfRoot. The property is skipped if the schema already holds its name.
	 * Otherwise each element child becomes an attribute, named by the child's qualified name and
	 * holding its string value, on one element object. With no element children nothing is stored.
	 */
	private void parseSimpleProperty(XmpSchema currentSchema, XPathNode node, RdfRoot rdfRoot)
	{
		String defaultNamespace = rdfRoot.getNamespace(node.getPrefix());
		String propertyName = node.getName();

		if (StringUtils.equals(defaultNamespace, currentSchema.getNamespaceUri()))
		{
			propertyName = StringUtils.format("{0}:{1}", currentSchema.getPrefix(), node.getLocalName());
		}

		if (currentSchema.containsKey(propertyName))
		{
			return;
		}

		XmlElementBase rdfLi = null;
		Iterator<XPathNode> enumerator = node.getChildren().getIterator();
		try
		{
			while (enumerator.hasNext())
			{
				XPathNode rdfLiNode = enumerator.next();
				if (rdfLiNode.getNodeType() == 1)
				{
					if (rdfLi == null)
					{
						// The object's type is chosen once, from the first element child's
						// namespace, and later children are added to it whatever their namespace.
						// Example: a first child in the ResourceEvent namespace gives a
						// ResourceEventSchema.
						switch (containerNamespaces.indexOf(rdfLiNode.getNamespaceUri()))
						{
							case 0:
								rdfLi = new ResourceRefSchema();
								break;
							case 1:
								rdfLi = new ResourceEventSchema();
								break;
							default:
								rdfLi = new XmlElementBase(rdfLiNode.getPrefix(), rdfLiNode.getNamespaceUri());
								break;
						}
					}
					rdfLi.setAttribute(rdfLiNode.getName(), rdfLiNode.getStringValue());
				}
			}
		}
		finally
		{
			if (TypeHelper.isInstanceOf(enumerator, Task.class))
			{
				((Task)enumerator).dispose();
			}
		}

		if (rdfLi != null)
		{
			// The registered type namespace is that of the created object, which comes from the
			// first element child.
			currentSchema.addTypeNamespace(rdfLi.getPrefix(), rdfLi.getNamespaceUri());
			currentSchema.set_Item(propertyName, (Object)rdfLi);
		}
	}
}
