package app.chart;

import java.io.Serializable;

/**
 * Holder of eight labels. Every field must stay serializable.
 */
public final class ChartRecord implements Serializable {
    public String label1;
    public String label2;
    public String label3;
    public String label4;
    public String label5;
    public String label6;
    public String label7;
    public String label8;
}
