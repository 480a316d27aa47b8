/*
 * Declares an empty interface with no methods, so implementers carry only the type.
 */
package app.measurement;

public interface SettingsListener { }
