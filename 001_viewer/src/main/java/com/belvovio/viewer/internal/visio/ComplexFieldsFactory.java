package com.belvovio.viewer.internal.visio;

import java.util.Map;

/**
 * Cell names of the many-row sections, by section key and cell index; rows are named by number.
 */
class ComplexFieldsFactory extends FieldsFactory {
    static final int USER = 1;

    private static final Map<Integer, String[]> SECTIONS = Map.of(USER, new String[]{"Value", "Prompt"});

    ComplexFieldsFactory(ContactItemList context) {
        super(context, SECTIONS);
    }

    /**
     * Row 0 is Row_1.
     */
    String rowName(int row) {
        return "Row_" + (row + 1);
    }
}
