// Stand-in for a library-internal sign-in failure that asks for a screen (not in this tree): the intent and request code.
package authui;

import android.content.Intent;

public class IntentRequired extends Exception {
    public final Intent intent;
    public final int requestCode;

    public IntentRequired(Intent intent, int requestCode) {
        this.intent = intent;
        this.requestCode = requestCode;
    }
}
