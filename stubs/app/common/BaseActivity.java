// Stand-in for jxl's biff.HeaderFooter base (jxl 2.6.12 declares three abstract content factories
// where the spreadsheet copy's CellList gives one): a header or footer that makes its own contents.
package app.common;

public abstract class BaseActivity {
    public abstract Builder createBuilder();

    public static class Builder {
    }
}
