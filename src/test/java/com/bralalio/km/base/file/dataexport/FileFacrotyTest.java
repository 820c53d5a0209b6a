/*
 * Checks that FileFacroty.factory turns a CommonGrid into an Excel file named from the base name
 * inside the given directory, creating any directories that are missing. The sheet must hold the
 * column names as its first row, followed by the data rows. An unknown file type code must raise
 * FileCreateException with an empty message.
 */
package com.bralalio.km.base.file.dataexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bralalio.km.base.obj.grid.CommonGrid;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileFacrotyTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exportsAGridToExcelWithItsColumnNames() throws Exception {
        Map names = new HashMap();
        names.put(new Integer(1), "城市");
        names.put(new Integer(2), "人数");
        // Four cells over two named columns make two rows: (昆明, 10) and (大理, 5).
        CommonGrid grid = new CommonGrid(Arrays.asList(new String[] {"昆明", "10", "大理", "5"}), names);
        // out/sub does not exist under the temporary root yet, so the factory has to create both
        // levels.
        String dir = new File(tmp.getRoot(), "out/sub").getPath();

        File file = FileFacroty.factory(FileType.FILE_TYPE_EXCEL, grid, dir, "report");
        assertEquals(new File(dir, "report.xls").getPath(), file.getPath());
        Workbook book = Workbook.getWorkbook(file);
        Sheet sheet = book.getSheet(0);
        // The sheet has three rows: the header row plus the two data rows. Cell (0, 2) is column 0
        // of the second data row.
        assertEquals(3, sheet.getRows());
        assertEquals("城市", sheet.getCell(0, 0).getContents());
        assertEquals("人数", sheet.getCell(1, 0).getContents());
        assertEquals("大理", sheet.getCell(0, 2).getContents());
        assertEquals("5", sheet.getCell(1, 2).getContents());
        book.close();

        try {
            // The code 99 matches no FileType constant used here, so the factory must throw.
            FileFacroty.factory(99, grid, dir, "report");
            fail();
        } catch (FileCreateException e) {
            assertEquals("", e.getMessage());
        }
    }
}
