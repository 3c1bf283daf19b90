/*
 * Fills one record (shape5) from a chunk's raw bytes, reading fixed offsets in the data block and
 * formula cells through the inherited SwitchFill machinery. loadBody reads the ID, name, string
 * cells, X value and flag bits, while loadCells attaches formulas, taking inherited ones from the
 * matching record of the master shape.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.NumberRounder;

class ShapeFillReader extends SwitchFill {
  private Act shape5;
  private ChunkReader stream;
  private byte[] dataBlock;
  /**
   * Holds the FontNameTable argument, not the PropertyNameTable passed to the superclass;
   * loadIdAndName looks names up here.
   */
  private FontNameTable nameTable;

  public ShapeFillReader(VisioDocumentLoader documentLoader, Act shape5,
                         ChunkReader stream, PropertyNameTable nameTable, FontNameTable fontNametTable) {
    super(documentLoader, stream.getData(), shape5.getNode(), 57, nameTable);
    this.shape5 = shape5;
    this.stream = stream;
    dataBlock = stream.getData();
    this.nameTable = fontNametTable;
  }

  @Override
  protected void loadCells() throws Exception {
    // The 16-bit mask passed to every inherited formula sits at offsets 53 and 54, so shorter
    // blocks load no formulas.
    if (dataBlock.length < 55)
      return;
    short bits = BytesReader.readInt16(dataBlock, 53);
    // The master record is matched by this shape's ID; with no master shape or no match, each
    // inherited formula gets null.
    Act master = getMasterShape2() == null ? null : getMasterShape2().getActs().findById(shape5.getID());
    loadInheritedFormula(shape5.getBoolFlag1().getUfe(), master == null ? null : master.getBoolFlag1().getUfe(), 4, bits, 22);
    loadInheritedFormula(shape5.getDisabled().getUfe(), master == null ? null : master.getDisabled().getUfe(), 5, bits, 50);
    loadInheritedFormula(shape5.getBoolFlag3().getUfe(), master == null ? null : master.getBoolFlag3().getUfe(), 6, bits, 100);
    loadInheritedFormula(shape5.getBoolFlag4().getUfe(), master == null ? null : master.getBoolFlag4().getUfe(), 7, bits, 296);
    loadInheritedFormula(shape5.getBoolFlag5().getUfe(), master == null ? null : master.getBoolFlag5().getUfe(), 8, bits, 598);
    loadInheritedFormula(shape5.getBoolFlag6().getUfe(), master == null ? null : master.getBoolFlag6().getUfe(), 9, bits, 1298);
    loadFormulaV(shape5.getMacro().getUfev(), 0);
    loadFormula(shape5.getXValue().getUfe(), 3);
    loadFormulaV(shape5.getTagName().getUfev(), 14);
    loadFormulaV(shape5.getButtonFace().getUfev(), 15);
    loadFormulaV(shape5.getExtra().getUfev(), 16);
  }

  @Override
  protected void loadBody() throws Exception {

    this.loadIdAndName();
    this.loadMacro();
    this.loadXValue();
    this.loadBoolFlag1();
    this.loadDisabled();
    this.loadBoolFlag3();
    this.loadBoolFlag4();
    this.loadBoolFlag5();
    this.loadTagName();
    // Blocks of 32 bytes or fewer skip the button face, extra string and sixth flag, leaving those
    // cells as they were.
    if (dataBlock.length > 32) {
      this.loadButtonFace();
      this.loadExtra();
      this.loadBoolFlag6();
    }
  }

  private void loadIdAndName() {
    shape5.setID(stream.getHeader().getId());
    TextFormat fntEntry = nameTable.findEntry(stream.getHeader().getId());

    // With no table entry for the ID, Name and NameU stay unchanged.
    if (fntEntry != null) {
      shape5.setName(fntEntry.getName());
      shape5.setNameU(fntEntry.getNameU());
    }
  }

  private void loadMacro() {
    loadStringCell(shape5.getMacro(), 0, 0);
  }

  private void loadXValue() throws Exception {
    loadUnit(shape5.getXValue().getUfe(), 12);
    loadCell(shape5.getXValue(), 13);
    // When the loaded unit code is 97, the value is rounded to zero decimal places.
    if (shape5.getXValue().getUfe().getUnit() == 97) {
      shape5.getXValue().setValue(NumberRounder.round(shape5.getXValue().getValue(), 0));
    }
  }

  private void loadBoolFlag1() {
    loadCell(shape5.getBoolFlag1(), 21);
  }

  private void loadDisabled() {
    loadCell(shape5.getDisabled(), 22);
  }

  // Flag bits in byte 23: a clear bit gives 1, a set bit gives 2.
  private void loadBoolFlag3() {
    int flags = dataBlock[23] & 0xff;
    shape5.getBoolFlag3().setValue((flags & 1) == 0 ? 1 : 2);
  }

  /**
   * Bit 1 of byte 23 drives the fourth flag with the same mapping; byte 0x06 gives flag3=1,
   * flag4=2, flag5=2.
   */
  private void loadBoolFlag4() {
    int flags = dataBlock[23] & 0xff;
    shape5.getBoolFlag4().setValue((flags & 2) == 0 ? 1 : 2);
  }

  private void loadBoolFlag5() {
    int flags = dataBlock[23] & 0xff;
    shape5.getBoolFlag5().setValue((flags & 4) == 0 ? 1 : 2);
  }

  private void loadTagName() {
    loadStringCell(shape5.getTagName(), 24, 14);
  }

  private void loadButtonFace() {
    loadStringCell(shape5.getButtonFace(), 28, 15);
  }

  private void loadExtra() {
    loadStringCell(shape5.getExtra(), 32, 16);
  }

  private void loadBoolFlag6() {
    int flags = dataBlock[23] & 0xff;
    shape5.getBoolFlag6().setValue((flags & 8) == 0 ? 1 : 2);
  }
}
