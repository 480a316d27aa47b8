package app.model;

/**
 * One complete row of a stock or pieces chart: its name, length and count.
 */
public final class ChartItem {
    public String name;
    public int length;
    public int count;

    public ChartItem(int length, int count, String name) {
        this.length = length;
        this.count = count;
        this.name = name;
    }
}
