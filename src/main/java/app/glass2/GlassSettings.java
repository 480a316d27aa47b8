/*
 * Holds the glass cutting settings, each read from preferences when the object is built.
 */
package app.glass2;

import app.excel.PrefsHelper;

/**
 * 玻璃排料设置
 */
public final class GlassSettings {
    /**
     * Built once at class load, so the values reflect preferences as they were at that moment.
     */
    public static final GlassSettings instance = new GlassSettings();

    // 玻璃条纹
    public boolean stripe;
    // 原片长度
    public int length;
    // 原片宽度
    public int width;
    // 损耗
    public int loss;
    public int percent;
    public boolean show;
    // 玻璃排序
    public boolean sortGlass;

    public GlassSettings() {
        // This false is overwritten by the stored preference further down.
        this.stripe = false;
        // readInt takes the default first and the key second; readBoolean takes the key first and
        // the default second.
        this.length = PrefsHelper.readInt(100, "GLASS_SETTING_LENGTH");
        this.width = PrefsHelper.readInt(100, "GLASS_SETTING_WIDTH");
        this.loss = PrefsHelper.readInt(5, "GLASS_SETTING_LOSS");
        this.percent = PrefsHelper.readInt(100, "GLASS_SETTING_PERCENT");
        this.show = PrefsHelper.readBoolean("GLASS_SETTING_SHOW", false);
        this.sortGlass = PrefsHelper.readBoolean("GLASS_SETTING_SORT_GLASS", false);
        this.stripe = PrefsHelper.readBoolean("GLASS_SETTING_STRIPE", false);
    }
}
