/*
 * Checks parse-tree nodes of the XPath engine. Literal nodes report their result type and value,
 * and CallExpression keeps its arguments and reports precedence and local name. UnaryExpression
 * wraps an inner expression. The empty, null and single-node sets iterate in line with the counts
 * they report.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.common.dotnet.system.collections.ObjectArrayList;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

import static org.junit.jupiter.api.Assertions.*;

class ParseTreeTest {
    @Test
    void literalsCallsAndUnaryMinus() {
        LiteralNode s = new LiteralNode("a");
        LiteralNode d = new LiteralNode(2.0);
        assertEquals(1, s.getResultType());
        assertEquals(0, d.getResultType());
        assertEquals(2.0, d.getValue());
        assertEquals(3, s.getCategory());
        ObjectArrayList args = new ObjectArrayList();
        args.addItem(s);
        CallExpression call = new CallExpression("p", "f", args);
        // Adding to the list after construction leaves the call with one argument, so the
        // constructor keeps its own copy of the list.
        args.addItem(d);
        assertEquals(1, call.getArgs().size());
        assertEquals(5, call.getPrecedence());
        assertEquals("f", call.getLocalName());
        UnaryExpression neg = new UnaryExpression(d);
        assertSame(d, neg.getInner());
        assertEquals(CallExpression.precedences[3], neg.getPrecedence());
        // The two-argument constructor used here wraps the given expression as the only argument.
        assertEquals(1, new CallExpression(3, neg).getArgs().size());
    }

    @Test
    void emptyAndSingleNodeSets() throws Exception {
        Document doc = XPathStepsTest.parse("<r/>");
        // An empty set has no next node and reports a count of zero.
        assertNull(new EmptyExpression().next());
        assertEquals(0, new EmptyExpression().last());
        assertFalse(NullExpression.INSTANCE.moveNext());
        SingleNode one = new SingleNode(new NodeNavigator(doc.getDocumentElement()));
        assertEquals(1, one.last());
        // A single node yields exactly one step and then stops.
        assertTrue(one.moveNext());
        assertEquals("r", one.current().getName());
        assertFalse(one.moveNext());
        // With the extra flag set to true, the single node yields nothing.
        assertFalse(new SingleNode(new NodeNavigator(doc), true).moveNext());
    }
}
