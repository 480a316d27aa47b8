/*
 * Immutable value holding a package name, its label and whether it is enabled.
 */
package api.client;

public final class PackageInfo2 {
    public final boolean enabled;
    public final String label;
    public final String packageName;

    public PackageInfo2(String packageName, String label, boolean enabled) {
        this.packageName = packageName;
        this.label = label;
        this.enabled = enabled;
    }
}
