/*
 * Checks NumberFunctionExpression against javax.xml.xpath on the shared test document. Each
 * expression is built from an integer function code and an argument expression. It is evaluated
 * from a SingleNode at the document node, and its Double result is compared with the javax result
 * of the XPath function the test pairs it with.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

import static org.junit.jupiter.api.Assertions.assertEquals;

class NumberFunctionTest {
    static Expression path(String name) {
        // Builds a descendant step that matches elements named name; these tests pair it with
        // //name.
        return new StarNode(new Expression(), false, null, name, 1, true);
    }

    static double eval(NumberFunctionExpression f, Document doc) {
        return (Double) f.evaluate(new SingleNode(new NodeNavigator(doc)));
    }

    static double xpath(String expr, Document doc) throws Exception {
        return (Double) XPathStepsTest.XP.evaluate(expr, doc, javax.xml.xpath.XPathConstants.NUMBER);
    }

    @Test
    void numberSumFloorCeilingRoundMatchJavaxXPath() throws Exception {
        Document doc = XPathStepsTest.parse(XPathStepsTest.XML);
        assertEquals(xpath("number(//c)", doc), eval(new NumberFunctionExpression(9, path("c")), doc));
        assertEquals(xpath("sum(//c)", doc), eval(new NumberFunctionExpression(23, path("c")), doc));
        // There is no x element, so this compares the sum over an empty node set.
        assertEquals(xpath("sum(//x)", doc), eval(new NumberFunctionExpression(23, path("x")), doc));
        assertEquals(xpath("number(//b)", doc), eval(new NumberFunctionExpression(9, path("b")), doc));
        // v holds 2.5 and n holds -0.5, values where floor, ceiling and round give different
        // results; floor and ceiling take a number() expression, while round takes the path
        // itself.
        for (String v : new String[]{"v", "n"}) {
            NumberFunctionExpression num = new NumberFunctionExpression(9, path(v));
            assertEquals(xpath("floor(//" + v + ")", doc), eval(new NumberFunctionExpression(24, num), doc));
            assertEquals(xpath("ceiling(//" + v + ")", doc), eval(new NumberFunctionExpression(25, num), doc));
            assertEquals(xpath("round(//" + v + ")", doc), eval(new NumberFunctionExpression(26, path(v)), doc));
        }
    }
}
