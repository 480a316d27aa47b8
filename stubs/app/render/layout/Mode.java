// Stand-in for a jxl format constant as the render copy names it: a cell's fill pattern.
package app.render.layout;

public final class Mode {
    public static final Mode SYNC = new Mode(1);

    public final int value;

    public Mode(int value) {
        this.value = value;
    }
}
