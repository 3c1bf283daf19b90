package com.belvovio.viewer.internal.visio;

import java.util.ArrayList;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * Contains information on all stylesheets in the document.
 */
public class StyleSheetCollection extends Collection {
    private NamedNode node;

    /**
     * Initializes a new instance of the StyleSheetCollection class
     *
     * @param parent Parent node
     */
    StyleSheetCollection(NamedNode parent) {
        this.node = new StyleSheetCollectionNode(this, parent);
    }

    NamedNode getNode() {
        return this.node;
    }

    /**
     * @return Node name
     */
    String typeName() {
        return "StyleSheets";
    }

    /**
     * Inserts a new StyleSheet
     *
     * @param styleSheet The StyleSheet object to add to collection
     * @return Index of the added StyleSheet
     */
    public int add(StyleSheet styleSheet) {
        // The stylesheet's node is attached under this collection's node before the item joins the
        // list. The index comes from IndexFinder.add.
        styleSheet.getNode().attachTo(this.getNode());
        return IndexFinder.add(this.getItems(), styleSheet);
    }

    /**
     * Removes a StyleSheet from the collection.
     *
     * @param styleSheet  The StyleSheet object to be deleted.
     */
    public void remove(StyleSheet styleSheet) {
        this.getItems().remove(styleSheet);
    }

    /**
     * Gets the StyleSheet at the specified position
     *
     * @param index Index of the style sheet element
     * @return StyleSheet at specified index position
     */
    public StyleSheet get(int index) {
        // An index outside 0..count-1 throws from the underlying list.
        return (StyleSheet) this.getItems().get(index);
    }

    /**
     * Gets the styleSheet with the specified id
     *
     * @param styleId Style id to get style sheet
     * @return The StyleSheet object with specific id, or null if there is none
     */
    public StyleSheet getStyleSheet(int styleId) {
        StyleSheet styleSheet = null;
        // -1 is the "no reference" marker and returns null without a scan. When ids repeat, the
        // first match in list order wins.
        if (styleId != -1) {
            for (StyleSheet s : (ArrayList<StyleSheet>) this.getItems()) {
                if (s.getID() == styleId) {
                    styleSheet = s;
                    break;
                }
            }
        }

        return styleSheet;
    }

    /**
     * Checks if the collection has a stylesheet with the specified id
     *
     * @param value Int value to check
     * @return True if a stylesheet with specified id exists else false
     */
    boolean hasId(int value) {
        boolean result = false;
        for (StyleSheet sheet : (ArrayList<StyleSheet>) this.getItems()) {
            if (sheet.getID() == value) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Checks if the collection has a stylesheet with the specified NameU
     *
     * @param value Name to check
     * @return True if a stylesheet with specified name exists else false
     */
    boolean hasName(String value) {
        boolean result = false;
        // A null or empty name never matches, even though every stylesheet's nameU starts as "".
        // Only NameU is compared, not Name.
        if (value != null && !MessageFormatter.areEqual(value, "")) {
            for (StyleSheet sheet : (ArrayList<StyleSheet>) this.getItems()) {
                if (MessageFormatter.areEqual(sheet.getNameU(), value)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    void resolveFonts() {
        // Without a document at the tree root, no font names are changed.
        VisioDocument document = this.getFontTable();
        if (document != null) {
            for (StyleSheet sheet : (ArrayList<StyleSheet>) this.getItems()) {
                for (Char c : (Iterable<Char>) sheet.getChars()) {
                    // The Char's font value is a key into the document font table. Chars whose key
                    // is not found keep their current FontName.
                    if (document.getFonts().getFont(c.getFont().getValue()) != null) {
                        c.getFontName().setValue(document.getFonts().getFont(c.getFont().getValue()).getName());
                    }
                }
            }
        }
    }

    private VisioDocument getFontTable() {
        // The cast requires the tree root to be a VisioDocument.DocumentNode.
        VisioDocument.DocumentNode root = (VisioDocument.DocumentNode) this.getNode().getRootNode();
        return root.getDocument();
    }

    /**
     * Every lookup runs against the whole current list, so forward references resolve. An id that
     * is missing or -1 sets the reference to null and overwrites any earlier link.
     */
    void linkStyles() {
        for (StyleSheet s : (ArrayList<StyleSheet>) this.getItems()) {
            s.setFillStyle(this.getStyleSheet(s.getFillId()));
            s.setLineStyle(this.getStyleSheet(s.getLineId()));
            s.setTextStyle(this.getStyleSheet(s.getTextId()));
        }
    }

        /**
         * Represents NamedNode for StyleSheetCollection.
         */
        class StyleSheetCollectionNode extends NamedNode {
            private StyleSheetCollection owner;

            /**
             * Initializes a new instance of the StyleSheetCollectionNode class.
             *
             * @param value Owning collection
             * @param parent Store reference to the parent
             */
            StyleSheetCollectionNode(StyleSheetCollection value, NamedNode parent) {
                super(value.typeName(), parent);
                this.owner = value;
            }

            /**
             * @return  Determines whether this instance of the node has default value.
             */
            @Override
            boolean isDefaultNode() {
                return this.owner.isDefault();
            }
        }
}
