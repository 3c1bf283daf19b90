/*
 * Builds XPath location steps directly and checks that they select the same nodes, in the same
 * order, as javax.xml.xpath on one namespace-aware document. One helper evaluates a step from a
 * SingleNode context and collects the DOM nodes from next() until it returns null. The other
 * drains a NodeSetIterator through moveNext and current. The tests cover the child, attribute,
 * descendant, following and preceding axes, chained steps, and unions merged into document order.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.common.dotnet.system.collections.ObjectArrayList;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Builds steps as their callers do and compares the nodes with javax.xml.xpath on the same
 * document.
 */
class XPathStepsTest {
    // p:e holds a nested c, which the descendant steps must reach
    static final String XML = "<r><c a='x'>1</c><c>2</c><b/><v>2.5</v><p:e xmlns:p='urn:p'><c>4</c></p:e><n>-0.5</n></r>";
    /**
     * Shared with the other XPath tests as the reference evaluator.
     */
    static final XPath XP = XPathFactory.newInstance().newXPath();

    static Document parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness keeps p:e an element in the urn:p namespace, matching how the XPath
        // comparisons see it.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    static List<Node> nodes(Expression e, Node context) {
        // evaluate must run before next(), since it feeds the context node to the step.
        e.evaluate(new SingleNode(new NodeNavigator(context)));
        List<Node> out = new ArrayList<>();
        NodeNavigator n;
        while ((n = e.next()) != null)
            out.add(n.getUnderlyingObject());
        return out;
    }

    static List<Node> nodes(NodeSetIterator it) {
        List<Node> out = new ArrayList<>();
        while (it.moveNext())
            out.add(it.current().getUnderlyingObject());
        return out;
    }

    static List<Node> expected(String path, Node context) throws Exception {
        NodeList l = (NodeList) XP.evaluate(path, context, XPathConstants.NODESET);
        List<Node> out = new ArrayList<>();
        for (int i = 0; i < l.getLength(); i++)
            out.add(l.item(i));
        return out;
    }

    @Test
    void locationStepsMatchJavaxXPath() throws Exception {
        Document doc = parse(XML);
        Node r = doc.getDocumentElement();
        Node c1 = r.getFirstChild();
        // Skipping the second c from the first c gives b, the starting node for the preceding
        // axis.
        Node b = c1.getNextSibling().getNextSibling();
        assertEquals(expected("child::c", r), nodes(new LoopNode(new Expression(), null, "c", 1), r));
        assertEquals(expected("attribute::a", c1), nodes(new RepeatNode(new Expression(), null, "a", 2), c1));
        // The boolean decides whether the context node itself is included: false matches
        // descendant, true matches descendant-or-self.
        assertEquals(expected("descendant::*", r), nodes(new StarNode(new Expression(), false, null, null, 1, false), r));
        assertEquals(expected("descendant-or-self::*", r), nodes(new StarNode(new Expression(), true, null, null, 1, false), r));
        // DescendantExpression is drained as an iterator, so it uses the second helper.
        assertEquals(expected("descendant-or-self::node()", r),
                nodes(new DescendantExpression(new NodeNavigator(r), 9, true)));
        // Following from the first c includes the nested c inside p:e.
        assertEquals(expected("following::*", c1), nodes(new OptionalNode(new Expression(), null, null, 1), c1));
        assertEquals(expected("preceding::*", b), nodes(new DistinctExpression(new Expression(), null, null, 1), b));
        // a step reads its context nodes from the step before it
        assertEquals(expected("child::c/attribute::a", r),
                nodes(new RepeatNode(new LoopNode(new Expression(), null, "c", 1), null, "a", 2), r));
    }

    @Test
    void unionsComeInDocumentOrder() throws Exception {
        Document doc = parse(XML);
        List<Node> want = expected("//b | //c", doc);
        // Each branch yields its own matches, and the union must interleave them into document
        // order, for example c, c, b, then the nested c, rather than listing b before all the c's.
        AlternativeNode alt = new AlternativeNode(new StarNode(new Expression(), false, null, "b", 1, true),
                new StarNode(new Expression(), false, null, "c", 1, true));
        assertEquals(want, nodes(alt, doc));

        // UnionExpression takes a list of paths, each a list that starts with its context
        // SingleNode and then holds the step.
        ObjectArrayList paths = new ObjectArrayList();
        for (String name : new String[]{"b", "c"}) {
            ObjectArrayList path = new ObjectArrayList();
            path.addItem(new SingleNode(new NodeNavigator(doc)));
            path.addItem(new StarNode(new Expression(), false, null, name, 1, true));
            paths.addItem(path);
        }
        assertEquals(want, nodes(new UnionExpression(paths)));
    }
}
