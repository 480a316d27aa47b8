package app.model;

/**
 * 板材信息
 */
public final class Panel {
    public int width;
    public int length;
    public int count;
    public int id;

    // id: 编号
    // length: 长度
    // width: 宽度
    // count: 数量
    // adjust: 为 false 时交换尺寸，使长度>=宽度
    public Panel(int id, int length, int width, int count, boolean adjust) {
        this.id = id;
        this.length = length;
        this.width = width;
        this.count = count;
        // Passing adjust as true keeps the given orientation.
        if (!adjust) swap();
    }

    // 置换长度、宽度
    private void swap() {
        int length = this.length;
        int width = this.width;
        if (length < width) {
            // 异或交换
            int i = length ^ width;
            this.length = i ^ (this.width = width ^ i);
        }
    }
}
