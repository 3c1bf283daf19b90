/*
 * Checks how an instance shape takes geometry and user rows from its master shape through
 * ShapeInheritor. The test builds a master with one MoveTo/LineTo section and two user rows. It
 * then links an instance that has a different Width and wraps that instance in a
 * ShapeUpdateContext shared by every inherit call. inheritGeoms runs twice on the same instance,
 * once before and once after the master's Width is guarded, and each result is read from its own
 * section index. inheritUsers runs last, after the context is pointed at the shape again.
 */
package com.belvovio.viewer.internal.visio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ShapeInheritorTest {
    /**
     * Builds a user row whose value and formula text are both set, so a row can carry a value, a
     * formula, or either one empty.
     */
    private static UserRecord user(String nameU, String value, String formula) {
        UserRecord user = new UserRecord();
        user.setNameU(nameU);
        user.getValue().setVal(value);
        user.getValue().getUfev().setText(formula);
        return user;
    }

    @Test
    void inheritsTheMastersGeometryAndUserRowsEvaluatedForTheInstance() throws Exception {
        Shape master = new Shape(null);
        master.getXForm().getWidthCell().setValue(1);
        Geometry2 geometry = new Geometry2();
        master.getGeoms().add(geometry);
        MoveTo move = new MoveTo();
        geometry.getCoordinates().add(move);
        LineTo line = new LineTo();
        line.getX().setValue(1);
        // With the instance's Width of 4, this formula yields 4 * 0.5 = 2, which the X check below
        // expects instead of the stored 1.
        line.getX().getUfe().setText("Width*0.5");
        line.getY().setValue(0.25);
        geometry.getCoordinates().add(line);
        master.getUsers().add(user("Size", "1", "Width"));
        master.getUsers().add(user("Label", "master", ""));

        Shape shape = new Shape(null);
        shape.setMasterShape(master);
        shape.getXForm().getWidthCell().setValue(4);
        shape.getUsers().add(user("Size", "9", ""));
        // An empty value with the formula text "Inh" marks this row to take its value from the
        // master.
        shape.getUsers().add(user("Label", "", "Inh"));
        ShapeUpdateContext context = new ShapeUpdateContext(shape);

        ShapeInheritor.inheritGeoms(shape, context, true);
        assertEquals(1, shape.getGeoms().getCount());
        Geometry2 inherited = shape.getGeoms().getGeom(0);
        assertEquals(2, inherited.getCoordinates().getCount());
        Coordinate lineCopy = inherited.getCoordinates().get(1);
        assertTrue(lineCopy instanceof LineTo);
        // The master's formula is evaluated with the instance's Width; the copy is marked inherited
        assertEquals(2, lineCopy.getX().getValue());
        assertEquals(0.25, lineCopy.getY().getValue());
        assertEquals("Inh", lineCopy.getX().getUfe().getText());

        // A master whose Width is guarded gives a LineTo row without an X formula the instance's
        // Width as X; its Y stays
        master.getXForm().getWidthCell().getUfe().setText("GUARD(1)");
        line.getX().getUfe().setText("");
        shape.getXForm().getHeightCell().setValue(3);
        ShapeInheritor.inheritGeoms(shape, context, true);
        // The second inheritGeoms call adds its section after the first one, so it is read at
        // index 1.
        Coordinate guarded = shape.getGeoms().getGeom(1).getCoordinates().get(1);
        assertEquals(4, guarded.getX().getValue());
        assertEquals(0.25, guarded.getY().getValue());

        context.setShape(shape);
        ShapeInheritor.inheritUsers(shape, context);
        // The instance's own value stays; the "Inh" row takes the master's value
        assertEquals("9", shape.getUsers().getByNameU("Size").getValue().getVal());
        assertEquals("master", shape.getUsers().getByNameU("Label").getValue().getVal());
    }
}
