/*
 * Builds one cutting pattern and the piece demands, and writes them as .xls into memory with
 * exportToStream. The pattern has two pieces on a 6000 stock with 200 left over, repeated 3 times.
 * The test then parses the bytes with the jxl library and checks the sheet name, the summary cell
 * and the pattern's row.
 */
package app.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.Blank;
import app.model.CutScheme;
import com.pritaria.jalnovia.global.R;

import jxl.Sheet;
import jxl.Workbook;

/**
 * The results export (.xls) as the compute screens write it: one row per cutting pattern under
 * the stock and piece summaries.
 */
@RunWith(RobolectricTestRunner.class)
public class ExcelStreamExporterTest {
    @Test
    public void resultsSheetHoldsOneRowPerPatternAndThePieceTotals() throws Exception {
        CutScheme scheme = new CutScheme();
        scheme.total = 6000;
        scheme.left = 200;
        scheme.repeatCount = 3;
        scheme.cutList = new ArrayList<>();
        scheme.cutList.add(item("A", 1200, 2));
        scheme.cutList.add(item("B", 1800, 2));
        List<CutScheme> schemes = new ArrayList<>();
        schemes.add(scheme);
        ArrayList<Blank> blanks = new ArrayList<>();
        // Each Blank here is (number, length, count), which the summary writes as "lengthxcount"
        // entries followed by two spaces.
        blanks.add(new Blank("A", 1200, 6));
        blanks.add(new Blank("B", 1800, 6));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(ExcelStreamExporter.exportToStream(out, schemes, blanks, false));

        Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet(0);
        assertEquals(ResourceHelper.getString2(R.string.optimize2), sheet.getName());
        // jxl's getCell takes (column, row), so this is the fourth column of the second row.
        assertTrue(sheet.getCell(3, 1).getContents().startsWith("1200x6  1800x6  "));
        // The pattern row is found by its stock length text instead of a fixed index. The checks
        // then don't depend on how many summary rows sit above it.
        int row = sheet.findCell("6000").getRow();
        // In that row, column 0 holds the pattern's number (1), column 2 the leftover (200),
        // column 3 the repeat count (3) and column 4 the pieces.
        assertEquals("1", sheet.getCell(0, row).getContents());
        assertEquals("200", sheet.getCell(2, row).getContents());
        assertEquals("3", sheet.getCell(3, row).getContents());
        assertTrue(sheet.getCell(4, row).getContents().contains("1800"));
    }

    /**
     * Builds one cut entry with its piece number, length and count.
     */
    private static CutScheme.CutItem item(String bianHao, int length, int count) {
        CutScheme.CutItem item = new CutScheme.CutItem();
        item.bianHao = bianHao;
        item.length = length;
        item.count = count;
        return item;
    }
}
