// Stand-in for Firestore's credentials provider (hosted database, not served): the current auth
// token and the version that each token change bumps.
package app.token;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TokenProvider {
    public int tokenVersion;
    private String token;

    public synchronized void setToken(String token) {
        this.token = token;
        tokenVersion++;
    }

    public synchronized Task<String> getTokenTask() {
        return Tasks.forResult(token);
    }
}
