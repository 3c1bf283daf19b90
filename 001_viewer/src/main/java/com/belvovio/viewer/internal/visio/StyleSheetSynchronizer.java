package com.belvovio.viewer.internal.visio;

class StyleSheetSynchronizer {
	
	/**
	 * Copies style sheets from the master's document into the shape's document. Masters with no
	 * parent, or from the same document, are left alone.
	 */
	static void syncStyleSheets(VisioDocument document, Master master){
		if (master.getNode().getParent() == null)
			return;
		
		VisioDocument masterDocument = ((VisioDocument.DocumentNode)master.getNode().getParent().getParent()).getDocument();
		VisioDocument shapeDocument = document;
		if (shapeDocument == masterDocument)
			return;
		
		// Only the master's sheets at indices past the shape document's count are checked. With 3
		// and 5 sheets, indices 3 and 4 are checked, and a sheet is skipped if its ID or NameU
		// already exists.
		if (masterDocument.getStyleSheets().getCount() > shapeDocument.getStyleSheets().getCount()){
			for (int i = shapeDocument.getStyleSheets().getCount(); i < masterDocument.getStyleSheets().getCount(); i++){
				StyleSheet sheet = masterDocument.getStyleSheets().get(i);
				if (!shapeDocument.getStyleSheets().hasId(sheet.getID()) && !shapeDocument.getStyleSheets().hasName(sheet.getNameU()))
					shapeDocument.getStyleSheets().add(sheet);
			}
		}
	}
}
