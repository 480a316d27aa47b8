/*
 * Static wrappers that read and write booleans and ints in one shared SharedPreferences; the field
 * must be assigned before any call, and writes go through apply().
 */
package app.excel;

import android.content.SharedPreferences;

public final class PrefsHelper {
    public static SharedPreferences preferences;

    public static boolean readBoolean(String str, boolean z) {
        return preferences.getBoolean(str, z);
    }

    /**
     * The int methods take the default or value first and the key second.
     */
    public static int readInt(int i, String str) {
        return preferences.getInt(str, i);
    }

    public static void writeBoolean(String str, boolean z) {
        preferences.edit().putBoolean(str, z).apply();
    }

    public static void writeInt(int i, String str) {
        preferences.edit().putInt(str, i).apply();
    }
}
