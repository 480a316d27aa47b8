package app.chart;

import java.io.Serializable;

/**
 * One chart row: the hints and texts of its name, length, width and count fields. Every field must stay serializable.
 */
public final class ChartRecord implements Serializable {
    public String nameHint;
    public String lengthHint;
    public String widthHint;
    public String countHint;
    public String nameText;
    public String lengthText;
    public String widthText;
    public String countText;
}
