/*
 * Holds the bar cutting parameters, each loaded from preferences with a default when the object is
 * built. The fields stay public and can be changed at runtime. Only the instance field holds a
 * shared object; MaterialSummary reads is45 and argWidth from it. active and flag are not read
 * from preferences, so they start as false. Defaults include a head allowance of 50, a loss of 3,
 * font 25, and useBianHao and mix both on.
 */
package app.material2;

import app.excel.PrefsHelper;

/**
 * 排料计算参数
 */
public final class CalculateSettings {
    /**
     * Built at class load; later changes to preferences do not reach these fields unless they are
     * assigned again.
     */
    public static final CalculateSettings instance = new CalculateSettings();

    public boolean active;
    public boolean dimenModel;
    public int least;
    // 留头
    public int left;
    public int recycle;
    // 损耗
    public int loss;
    public int limit;
    public boolean limitForce;
    public int categoryLimit;
    public boolean categoryLimitForce;
    public boolean useBianHao;
    public boolean mix;
    public boolean simple;
    public boolean showSimple;
    public int font;
    public boolean counter;
    public boolean fourFive;
    public boolean is45;
    public int argWidth;
    // Easy cut: set by the settings drawer for the current session only.
    public boolean flag;

    public CalculateSettings() {
        // This false is overwritten by the DIMEN_MODEL preference further down.
        this.dimenModel = false;
        this.left = PrefsHelper.readInt(50, "LEFT");
        this.recycle = PrefsHelper.readInt(0, "RECYCLE");
        this.loss = PrefsHelper.readInt(3, "LOSS");
        this.limit = PrefsHelper.readInt(0, "limit");
        this.limitForce = PrefsHelper.readBoolean("limit_force", false);
        this.categoryLimit = PrefsHelper.readInt(0, "category_limit");
        this.categoryLimitForce = PrefsHelper.readBoolean("category_limit_force", false);
        this.useBianHao = PrefsHelper.readBoolean("CALCULATE_ARG_BIANHAO", true);
        this.mix = PrefsHelper.readBoolean("CALCULATE_ARG_MIX", true);
        this.simple = PrefsHelper.readBoolean("CALCULATE_ARG_SIMPLE_1", false);
        this.showSimple = PrefsHelper.readBoolean("CALCULATE_ARG_SHOW_SIMPLE", false);
        this.font = PrefsHelper.readInt(25, "CALCULATE_ARG_FONT");
        this.counter = PrefsHelper.readBoolean("CALCULATE_ARG_COUNTER", false);
        this.fourFive = PrefsHelper.readBoolean("FOUR_FIVE", false);
        this.dimenModel = PrefsHelper.readBoolean("DIMEN_MODEL", false);
        // When is45 is set, MaterialSummary adds argWidth to every plan's total length.
        this.is45 = PrefsHelper.readBoolean("CALCULATE_ARG_45", false);
        this.argWidth = PrefsHelper.readInt(0, "CALCULATE_ARG_WIDTH");
        this.least = PrefsHelper.readInt(0, "least");
    }
}
