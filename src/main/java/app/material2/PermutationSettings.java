/*
 * Loads three permutation parameters from preferences when the class is first used, then writes
 * each value back.
 */
package app.material2;

import app.excel.PrefsHelper;

public final class PermutationSettings {
    public static int left = 50;
    public static int lose = 3;
    public static int percent = 25;

    static {
        left = PrefsHelper.readInt(50, "PermutationSettings_LEFT");
        // Writing back stores the default under the key when it was missing, so the key exists
        // afterwards.
        PrefsHelper.writeInt(left, "PermutationSettings_LEFT");

        lose = PrefsHelper.readInt(3, "PermutationSettings_LOSE");
        PrefsHelper.writeInt(lose, "PermutationSettings_LOSE");

        percent = PrefsHelper.readInt(25, "PermutationSettings_PERCENT");
        PrefsHelper.writeInt(percent, "PermutationSettings_PERCENT");
    }
}
