/*
 * Mutable holder for cutting results and run settings; clear resets it so the instance can be
 * reused.
 */
package app.model;

import java.util.List;

public final class CutResult {
    public List<Material> materials;
    public List<Blank> blanks;
    public int loss;
    public int length;
    public int width;
    public int calculateTimes;
    public boolean power;
    public int cutStrategy;
    public boolean easyCut;
    public float lastRate;

    /**
     * calculateTimes resets to 1; every other number goes to 0 and every flag to false.
     */
    public void clear() {
        this.materials = null;
        this.blanks = null;
        this.loss = 0;
        this.length = 0;
        this.width = 0;
        this.calculateTimes = 1;
        this.power = false;
        this.cutStrategy = 0;
        this.easyCut = false;
        this.lastRate = 0;
    }
}
