/*
 * Lets a setting control expose, change and reset its checked state.
 */
package app.material2;

public interface SettingsListener {
    boolean isChecked();

    void setChecked(boolean value);

    void reset();
}
