package com.aspose.cells;

import com.belvovio.viewer.stubs.PlainPdfWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.PictureData;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Stand-in for the outside spreadsheet engine's workbook (not served by any registry): reads XLS
 * or XLSX with Apache POI and saves each sheet's name and its rows of cell values (as shown,
 * formulas evaluated), then the workbook's pictures, laid out plainly as PDF.
 */
public class Workbook {

  private final org.apache.poi.ss.usermodel.Workbook workbook;

  public Workbook(InputStream stream) throws IOException {
    this.workbook = WorkbookFactory.create(stream);
  }

  public void save(OutputStream stream, PdfSaveOptions saveOptions) throws IOException {
    PlainPdfWriter writer = new PlainPdfWriter();
    DataFormatter formatter = new DataFormatter();
    FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
    for (Sheet sheet : workbook) {
      StringBuilder text = new StringBuilder(sheet.getSheetName()).append("\n\n");
      for (Row row : sheet) {
        for (Cell cell : row) {
          text.append(formatter.formatCellValue(cell, evaluator)).append("    ");
        }
        text.append('\n');
      }
      writer.addText(text.toString());
    }
    for (PictureData picture : workbook.getAllPictures()) {
      BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture.getData()));
      if (image != null) {
        writer.addImage(image);
      }
    }
    writer.save(stream);
    workbook.close();
  }
}
