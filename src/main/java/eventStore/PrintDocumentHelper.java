package eventStore;

import android.widget.TextView;

/**
 * Text helpers the app calls under several names (getText, readText, textOf; appendAndBuild,
 * buildKey): those callers are pointed here.
 */
public final class PrintDocumentHelper {
    /** The field's text without leading and trailing spaces. */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    public static String appendAndBuild(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
