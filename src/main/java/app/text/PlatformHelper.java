/*
 * Adapters that pass Guava multiset entries to standard functional consumers, and forward single
 * calls to Android accessibility and network security policy objects.
 */
package app.text;

import android.security.NetworkSecurityPolicy;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import com.google.common.collect.Multiset;

public final class PlatformHelper {
    /**
     * Calls the action once per occurrence, so an entry with count 3 delivers its element three
     * times; a count of zero or less never calls it.
     */
    public static void acceptRepeated(Consumer action, Multiset.Entry byExample) {
        Object value = byExample.getElement();
        int count = byExample.getCount();
        int i = 0;
        while (i < count) {
            action.accept(value);
            i++;
        }
    }
    public static void acceptWithCount(ObjIntConsumer action, Multiset.Entry byExample) {
        action.accept(byExample.getElement(), byExample.getCount());
    }
    public static void setImportantForAccessibility(AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setImportantForAccessibility(true);
    }
    public static boolean isCleartextPermitted(NetworkSecurityPolicy networkSecurityPolicy, String str) {
        return networkSecurityPolicy.isCleartextTrafficPermitted(str);
    }
}
