/*
 * Three joint settings are loaded once, when the class is initialized. Each is read from
 * preferences with a default of 150, 10 and 10 and written back, so a missing key gets stored with
 * its default. JOINT_MODEL is written back the same way but is not kept in a field.
 */
package app.settings.config;

import app.excel.PrefsHelper;

public final class JointConfig {
    public static int jointMinLength;
    public static int jointMaxCount;
    public static int jointLoss;

    static {
        jointMinLength = 150;
        jointMaxCount = 10;
        jointLoss = 10;

        PrefsHelper.writeBoolean("JOINT_MODEL", PrefsHelper.readBoolean("JOINT_MODEL", false));

        jointMinLength = PrefsHelper.readInt(150, "JOINT_MIN_LENGTH");
        PrefsHelper.writeInt(jointMinLength, "JOINT_MIN_LENGTH");

        jointMaxCount = PrefsHelper.readInt(10, "JOINT_MAX_COUNT");
        PrefsHelper.writeInt(jointMaxCount, "JOINT_MAX_COUNT");

        jointLoss = PrefsHelper.readInt(10, "JOINT_LOSS");
        PrefsHelper.writeInt(jointLoss, "JOINT_LOSS");
    }
}
