/*
 * Serializable result holder of sizes, counts, rate figures, a stripe flag and Placement entries.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 计算结果
 */
public final class PlanResult implements Serializable {
    public int width;
    public int length;
    public int count;
    /**
     * Starts at -1, unlike the other numeric fields.
     */
    public int countLeft = -1;
    public float rate;
    public float rest;
    public int loss;
    public boolean stripe;
    public  List<Placement> infos;

}
