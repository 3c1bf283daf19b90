/*
 * Loads a LayerMem's LayerMember formula from chunk data: loadCells reads it into slot 0, then
 * loadBody builds its formula text.
 */
package com.belvovio.viewer.internal.visio;

class SourceShapeLoader extends SwitchFill
{
	private LayerMem sourceData;
	private byte[] data14;

	public SourceShapeLoader(VisioDocumentLoader documentLoader, LayerMem layerMem, ChunkReader reader)
	{
		// The chunk bytes go to the base class and are also kept in data14.
		super(documentLoader, reader.getData(), layerMem.getNode(), 6);
		this.sourceData = layerMem;
		this.data14 = reader.getData();
	}

	@Override
	protected void loadCells()  throws Exception
	{
		loadFormula(this.sourceData.getLayerMember().getUfe(), 0);
	}

	@Override
	protected void loadBody() throws Exception
	{
		this.initEvaluator();
	}

	private void initEvaluator() throws Exception
	{
		buildFormulaText(this.sourceData.getLayerMember(), 0, 0);
	}
}
