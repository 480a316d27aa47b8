// Stand-in for a library-internal saved-credential sign-in (not in this tree): its host and the next step.
package app.base2;

import android.content.Context;

public class SavedCredentialHandler {
    public final Context host;
    public int proceeded;

    public SavedCredentialHandler(Context host) {
        this.host = host;
    }

    public void proceed() {
        proceeded++;
    }
}
