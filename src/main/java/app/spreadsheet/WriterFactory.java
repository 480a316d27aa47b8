/*
 * Opens a jxl writable workbook streaming to the given file with default WorkbookSettings; failing
 * to open the file throws IOException.
 */
package app.spreadsheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jxl.WorkbookSettings;
import jxl.write.biff.WritableWorkbookImpl;

public abstract class WriterFactory {
    public static WritableWorkbookImpl openWriter(File file) throws IOException {
        WorkbookSettings workbookSettings = new WorkbookSettings();
        return new WritableWorkbookImpl(new FileOutputStream(file), true, workbookSettings);
    }
}
