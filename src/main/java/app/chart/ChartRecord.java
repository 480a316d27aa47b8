package app.chart;

import java.io.Serializable;

/**
 * One saved table row: the text and hint of its name, length, count and width fields. Every
 * field must stay serializable.
 */
public final class ChartRecord implements Serializable {
    public String nameText;
    public String lengthText;
    public String countText;
    public String widthText;
    public String nameHint;
    public String lengthHint;
    public String countHint;
    public String widthHint;
}
