/*
 * Static helpers for string joining through a StringBuilder, combining Compose modifiers,
 * forwarding calls to transport and connection objects, and fixed maps from small 1-based int
 * codes to names or numbers. Name lookups return the text "null" for any unlisted code, while the
 * numeric maps throw a NullPointerException instead.
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;

import connection.ConnectionResult;
import connection.ResultCallback;

import transport.HolderState;
import transport.ClientTransport;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;
import androidx.recyclerview.widget.RecyclerView;

public final class CommonUtils {
    /**
     * Appends to the caller's builder, so its earlier contents stay at the front of the returned
     * string.
     */
    public static String appendStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
    public static String appendRecyclerViewText(RecyclerView recyclerView, StringBuilder sb) {
        // Relies on each object's toString, and a missing adapter or layout manager prints as
        // null.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }
    public static String concat2(String a, String b) {
        return a + b;
    }
    public static StringBuilder newBuilder(String a) {
        return new StringBuilder().append(a);
    }
    public static StringBuilder concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
    public static Modifier combineWith(Modifier value, Modifier other) {
        Intrinsics.checkNotNull(other, "other");
        // Combining with the empty value yields the value itself
        return other != Modifier.Companion ? new CombinedModifier(value, other) : value;
    }
    public static Object invokeMain(ClientTransport clientTransport, callbacks.Callback callback) {
        return clientTransport.runOn(HolderState.Main, callback);
    }
    public static void applyOne(ConnectionResult connectionResult, ResultCallback resultCallback) {
        connectionResult.deliver(resultCallback, 1);
    }
    /**
     * Maps code 1 to 1 and code 2 to -1; any other code throws a NullPointerException through
     * throw null.
     */
    public static int toSignedValue(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return -1;
        }
        throw null;
    }
    public static int computeDoubledQuotient(int i, int i2, int i3) {
        // Integer division truncates before the two halves are added, so 7, 2, 1 gives 3 + 3 + 1 =
        // 7, not 8; a zero divisor throws ArithmeticException.
        return (i / i2) + (i / i2) + i3;
    }
    /**
     * Shifts codes 1 through 5 down by one, so 3 gives 2; codes outside that range throw a
     * NullPointerException.
     */
    public static long toZeroBasedIndex(int i) {
        if (i == 1) {
            return 0L;
        }
        if (i == 2) {
            return 1L;
        }
        if (i == 3) {
            return 2L;
        }
        if (i == 4) {
            return 3L;
        }
        if (i == 5) {
            return 4L;
        }
        throw null;
    }
    public static String getActionName(int i) {
        return i == 1 ? "INITIALIZE" : i == 2 ? "SWITCH_TO_SOURCE_SERVICE" : i == 3 ? "DECODE_DATA" : "null";
    }
    public static String getSortOrderName(int i) {
        return i == 1 ? "ASCENDING" : i == 2 ? "DESCENDING" : i == 3 ? "CONTAINS" : "null";
    }
    public static String getStateName(int i) {
        return i == 1 ? "IDLE" : i == 2 ? "QUEUING" : i == 3 ? "QUEUED" : i == 4 ? "RUNNING" : "null";
    }
    public static String getStatusName(int i) {
        return i == 1 ? "OK" : i == 2 ? "BAD_CONFIG" : "null";
    }
    public static String getJsonTokenName(int i) {
        return i == 1 ? "BEGIN_ARRAY" : i == 2 ? "END_ARRAY" : i == 3 ? "BEGIN_OBJECT" : i == 4 ? "END_OBJECT" : i == 5 ? "NAME" : i == 6 ? "STRING" : i == 7 ? "NUMBER" : i == 8 ? "BOOLEAN" : i == 9 ? "NULL" : i == 10 ? "END_DOCUMENT" : "null";
    }
    /**
     * Accepts exactly two names, mapping the default token to 1 and the unknown one to 2; any
     * other name throws IllegalArgumentException carrying that name.
     */
    public static int tokenTypeFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("DEFAULT_APP_CHECK_TOKEN")) {
            return 1;
        }
        if (!name.equals("UNKNOWN_APP_CHECK_TOKEN")) {
            throw new IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.".concat(name));
        }
        return 2;
    }
    /**
     * Lists codes 1 through 10 in order, the same range for which getJsonTokenName gives a name.
     */
    public static int[] _values() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    }
}
