/*
 * Two consent categories, each holding its string key; allTypes lists both in declaration order.
 */
package app.measurement;

public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    public final String value;

    public static final ConsentType[] allTypes = {AD_STORAGE, ANALYTICS_STORAGE};

    ConsentType(String value) {
        this.value = value;
    }
}
