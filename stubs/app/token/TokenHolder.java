// Stand-in for Firebase Instance ID's app metadata (not in this build): the app's version code,
// read from the package manager when first asked for.
package app.token;

import android.content.Context;
import android.content.pm.PackageManager;

public class TokenHolder {
    public final Context context;
    public String senderId;

    public TokenHolder(Context context) {
        this.context = context;
    }

    public void loadSenderId() {
        try {
            senderId = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            senderId = null;
        }
    }
}
