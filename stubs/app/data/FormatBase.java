// Stand-in for jxl's format record as the render copy builds on it (jxl's date format takes its
// pattern in its constructor): a custom number format's pattern, the replacing its subclasses
// build it with, and the index the workbook gives it.
package app.data;

import jxl.biff.DisplayFormat;

public class FormatBase implements DisplayFormat {
    public String pattern;
    public int index;
    public boolean initialized;

    /** The input with every search replaced by the replacement. */
    public String concat(String input, String search, String replacement) {
        return input.replace(search, replacement);
    }

    @Override
    public int getFormatIndex() {
        return index;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void initialize(int index) {
        this.index = index;
        this.initialized = true;
    }

    @Override
    public boolean isBuiltIn() {
        return false;
    }
}
