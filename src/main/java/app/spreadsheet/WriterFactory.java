package app.spreadsheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.writer.Workbook;

public abstract class WriterFactory {
    /**
     * Truncates an existing file; the stream is passed to Workbook and is not closed here.
     */
    public static Workbook openWriter(File file) throws IOException {
        WorkbookSettings workbookSettings = new WorkbookSettings();
        return new Workbook(new FileOutputStream(file), true, workbookSettings);
    }
}
