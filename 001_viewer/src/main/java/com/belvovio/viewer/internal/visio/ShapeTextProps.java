/*
 * Writes one tab's Position, Alignment and Leader cells through the XmlWriter, appending the
 * caller's index to each name, so index 2 gives Position2, Alignment2 and Leader2.
 */
package com.belvovio.viewer.internal.visio;

class ShapeTextProps {

	private Tab tab;
	private XmlWriter writer;
	private ElementWriter elementWriter;

	ShapeTextProps(Tab tab, XmlWriter writer) {
		this.tab = tab;
		this.writer = writer;
		this.elementWriter = new ElementWriter(writer);
	}

	// Writes shape text
	void writeShapeText(int i) throws Exception {
		writePosition(i);
		writeAlignment(i);
		writeLeader(i);
	}

	// Writes position
	void writePosition(int i) throws Exception {
		writer.writeValue("Position" + i, tab.getPosition());
	}

	// Writes alignment
	void writeAlignment(int i) throws Exception {
		// Alignment passes both its formula and its value to writeValue.
		writer.writeValue("Alignment" + i, tab.getAlignment().getUfe(), tab.getAlignment().getValue());
	}

	// Writes Leader
	void writeLeader(int i) throws Exception {
		writer.writeValue("Leader" + i, tab.getName());
	}
}
