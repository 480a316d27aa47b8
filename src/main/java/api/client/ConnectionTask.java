/*
 * Abstract base for work bound to a GMS client. result starts as the given Boolean and finished
 * starts false. Subclasses supply start and finish.
 */
package api.client;

import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class ConnectionTask {
    public final BaseGmsClient client;
    public Object result;
    public boolean finished;

    public ConnectionTask(BaseGmsClient client, Boolean result) {
        this.client = client;
        this.result = result;
        this.finished = false;
    }

    public abstract void start();

    public abstract void finish();
}
