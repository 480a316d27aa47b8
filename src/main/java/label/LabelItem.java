package label;

/**
 * One label of the label sheet: the piece's number (bianhao), its content line, and the text that
 * the label's .xls cell shows.
 */
public final class LabelItem {
    public String bianhao;
    public String content;
    public String text;
}
