/*
 * Tests formula evaluation on shapes. ShapeFormulas reads the formula text of transform and user
 * cells, evaluates it in cell order and stores each result back in its cell, keeping the stored
 * value when a formula fails. It also finds the shapes glued through a page's connects and moves
 * connector ends onto them, and it refuses glue queries on 1-D shapes and master shapes. Each test
 * builds shapes and pages in code, and where both calls are used, applyFormulas runs before
 * applyUserFormulas.
 */
package com.belvovio.viewer.internal.visio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ShapeFormulasTest {
    /**
     * Makes a 1 x 1 box with its local pin at the centre and adds it to the page, so connect and
     * sheet lookups can find it by ID.
     */
    private static Shape box(Page2 page, long id, double pinX, double pinY) {
        Shape shape = new Shape(null);
        shape.setID(id);
        XForm xForm = shape.getXForm();
        xForm.getPinX().setValue(pinX);
        xForm.getPinY().setValue(pinY);
        xForm.getWidth().setValue(1);
        xForm.getHeight().setValue(1);
        xForm.getLocPinX().setValue(0.5);
        xForm.getLocPinY().setValue(0.5);
        page.getShapes().add(shape);
        return shape;
    }

    @Test
    void evaluatesTheTransformFormulasOfAShape() throws Exception {
        Shape shape = box(new Page2(null), 1, 0, 0);
        // Trace: Width = 6, Height = Width/2 = 3, PinX = SQRT(9)+3-(-1) = 7, PinY = 1 inch (25.4
        // mm) times (1+0+0+0+0) = 1. The Angle text ends in an operator, so it cannot be
        // evaluated.
        shape.getXForm().getWidthCell().getUfe().setText("2*3");
        shape.getXForm().getHeightCell().getUfe().setText("Width/2");
        shape.getXForm().getPinXCell().getUfe().setText("SQRT(Height*3)+SUM(1,2)-SIGN(-2)");
        shape.getXForm().getPinYCell().getUfe().setText("GUARD(25.4 mm)*(1+TANH(0)+SINH(0)+TAN(0)+SIN(0))");
        shape.getXForm().getAngleCell().getUfe().setText("Width*");

        new ShapeFormulas(shape).applyFormulas(shape, new ConnectorContext(shape));

        assertEquals(6, shape.getXForm().getWidth().getValue());
        // Height sees the Width just computed
        assertEquals(3, shape.getXForm().getHeight().getValue());
        assertEquals(7, shape.getXForm().getPinX().getValue(), 1e-12);
        assertEquals(1, shape.getXForm().getPinY().getValue(), 1e-12);
        // A formula that does not evaluate keeps the cell's value
        assertEquals(-Double.MAX_VALUE, shape.getXForm().getAngle().getValue());
    }

    @Test
    void keepsAnInstancesOwnWidthFormulaOverItsMasters() throws Exception {
        Shape shape = box(new Page2(null), 1, 0, 0);
        Shape master = new Shape(null);
        master.getXForm().getWidthCell().getUfe().setText("1");
        // The master's width formula is 1, and the instance's own text must win over it.
        shape.setMasterShape(master);
        shape.getXForm().getWidthCell().getUfe().setText("2*3");

        new ShapeFormulas(shape).applyFormulas(shape, new ConnectorContext(shape));

        assertEquals(6, shape.getXForm().getWidth().getValue());
        // The instance's formula text is left as written and is not replaced by the master's.
        assertEquals("2*3", shape.getXForm().getWidthCell().getUfe().getText());
    }

    @Test
    void movesAGluedConnectorsEndsToTheShapesItJoins() throws Exception {
        Page2 page = new Page2(null);
        Shape left = box(page, 1, 1, 1);
        Shape right = box(page, 2, 5, 1);
        Shape connector = new Shape(null);
        connector.setID(3);
        connector.getXForm1D().getBeginX().setValue(0);
        connector.getXForm1D().getEndX().setValue(9);
        page.getShapes().add(connector);
        // Connector 3 has its BeginX glued to PinX of shape 1 and its EndX glued to PinX of shape
        // 2.
        page.getConnects().add(new Connect(3, "BeginX", 1, "PinX"));
        page.getConnects().add(new Connect(3, "EndX", 2, "PinX"));

        // left is at the connector's begin, so right is its outgoing neighbour
        assertArrayEquals(new long[]{2}, new ShapeFormulas(left).getGluedShapeIds(2, null));
        assertArrayEquals(new long[0], new ShapeFormulas(left).getGluedShapeIds(1, null));
        // Trace: the begin moves to left's right edge, 1 + 0.5 = 1.5, and the end to right's left
        // edge, 5 - 0.5 = 4.5, both at PinY 1.
        new ShapeFormulas(left).updateConnections();

        assertEquals(1.5, connector.getXForm1D().getBeginX().getValue());
        assertEquals(1, connector.getXForm1D().getBeginY().getValue());
        assertEquals(4.5, connector.getXForm1D().getEndX().getValue());
        assertEquals(1, connector.getXForm1D().getEndY().getValue());
        // Glue queries of this form are for 2-D shapes only
        assertEquals("1dshapeerr", assertThrows(IllegalStateException.class,
                () -> new ShapeFormulas(connector).getGluedShapeIds(0, null)).getMessage());
        // and for shapes of a page, not of a master
        Master master = new Master(null);
        Shape masterShape = new Shape(null);
        // Adding the shape to a master's shapes is what leads to partofmastererr below.
        master.getShapes().add(masterShape);
        assertEquals("partofmastererr", assertThrows(IllegalStateException.class,
                () -> new ShapeFormulas(masterShape).getGluedShapeIds(0, null)).getMessage());
    }

    private static UserRecord user(Shape shape, String nameU, String value, String formula) {
        // Value holds the stored result, and Ufev holds the formula text that replaces it when
        // evaluated.
        UserRecord user = new UserRecord();
        user.setNameU(nameU);
        user.getValue().setVal(value);
        user.getValue().getUfev().setText(formula);
        shape.getUsers().add(user);
        return user;
    }

    @Test
    void evaluatesUserCellsAgainstTheGroupsCells() throws Exception {
        Shape group = box(new Page2(null), 1, 2, 2);
        group.getXForm().getWidth().setValue(4);
        Shape child = new Shape(null);
        child.setID(2);
        group.getShapes().add(child);
        // Sheet.1 names the shape with ID 1, which is the group.
        child.getXForm().getWidthCell().getUfe().setText("Sheet.1!Width/2");
        UserRecord size = user(child, "Size", "1", "Width*3");
        UserRecord kind = user(child, "Kind", "x", "IF(Sheet.1!Width>3,\"wide\",\"narrow\")");
        // NoSuchCell names no cell, so this formula fails to evaluate.
        UserRecord broken = user(child, "Broken", "5", "NoSuchCell+1");

        ShapeFormulas formulas = new ShapeFormulas(child);
        ConnectorContext context = new ConnectorContext(child);
        // applyFormulas runs first, so the child's Width of 2 is set when the user cells read it:
        // Size = 2*3 = 6.
        formulas.applyFormulas(child, context);
        formulas.applyUserFormulas(child, context);

        // The group's Width is reached through its sheet name
        assertEquals(2, child.getXForm().getWidth().getValue());
        assertEquals(6, Double.parseDouble(size.getValue().getVal()));
        // The IF compares the group's Width of 4 with 3 and gives wide, stored without quotes.
        assertEquals("wide", kind.getValue().getVal());
        // A reference that does not resolve keeps the stored value
        assertEquals(5, Double.parseDouble(broken.getValue().getVal()));
    }
}
