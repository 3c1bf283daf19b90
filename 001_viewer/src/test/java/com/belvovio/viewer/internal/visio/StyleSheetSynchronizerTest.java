/*
 * Checks that StyleSheetSynchronizer appends style sheets from a master's document to a target
 * document. A master that is not yet in any document's masters adds nothing, and syncing a
 * document with its own master adds nothing.
 */
package com.belvovio.viewer.internal.visio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StyleSheetSynchronizerTest {
    private static StyleSheet sheet(int id, String nameU) {
        StyleSheet sheet = new StyleSheet();
        sheet.setID(id);
        sheet.setNameU(nameU);
        return sheet;
    }

    @Test
    void copiesOnlyTheMasterDocumentsExtraSheetsThatAreNew() {
        VisioDocument masterDocument = new VisioDocument();
        masterDocument.getStyleSheets().add(sheet(0, "Normal"));
        masterDocument.getStyleSheets().add(sheet(1, "Line"));
        masterDocument.getStyleSheets().add(sheet(2, "Fill"));
        masterDocument.getStyleSheets().add(sheet(3, "Text"));
        Master master = new Master(null);
        VisioDocument document = new VisioDocument();
        document.getStyleSheets().add(sheet(0, "Normal"));
        document.getStyleSheets().add(sheet(7, "Fill"));

        StyleSheetSynchronizer.syncStyleSheets(document, master);
        // The master is not yet among masterDocument's masters, so the target keeps its two
        // sheets.
        assertEquals(2, document.getStyleSheets().getCount());

        masterDocument.getMasters().add(master);
        StyleSheetSynchronizer.syncStyleSheets(document, master);
        // The target keeps its Normal and Fill sheets and gains only Text, at the end; Line is not
        // copied.
        assertEquals(3, document.getStyleSheets().getCount());
        assertEquals("Text", document.getStyleSheets().get(2).getNameU());

        StyleSheetSynchronizer.syncStyleSheets(masterDocument, master);
        assertEquals(4, masterDocument.getStyleSheets().getCount());
    }
}
