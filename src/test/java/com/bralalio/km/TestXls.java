/*
 * Test helpers that write fixture files: an Excel workbook built from a sheets-by-rows-by-columns
 * string array, or a UTF-8 text file. Each returns the new file's path.
 */
package com.bralalio.km;

import java.io.File;
import java.io.FileOutputStream;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Test helper: writes .xls files with JExcelAPI (numbers as number cells, "" as no cell) and
 * text files such as XML templates.
 */
public class TestXls {

    public static String xls(File dir, String name, String[][][] sheets) throws Exception {
        File file = new File(dir, name);
        WritableWorkbook wb = Workbook.createWorkbook(file);
        for (int s = 0; s < sheets.length; s++) {
            // Sheets are named Sheet1, Sheet2 and so on, in array order.
            WritableSheet ws = wb.createSheet("Sheet" + (s + 1), s);
            for (int r = 0; r < sheets[s].length; r++) {
                for (int c = 0; c < sheets[s][r].length; c++) {
                    String v = sheets[s][r][c];
                    // An empty string leaves that cell absent rather than holding empty text.
                    if (v.length() == 0) continue;
                    // jxl takes the column before the row. Whole numbers such as "-12" become
                    // number cells, while "3.5" stays a text label.
                    ws.addCell(v.matches("-?\\d+") ? (WritableCell) new jxl.write.Number(c, r, Integer.parseInt(v))
                            : new Label(c, r, v));
                }
            }
        }
        wb.write();
        wb.close();
        return file.getPath();
    }

    public static String text(File dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file.getPath();
    }
}
