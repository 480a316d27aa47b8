package api.client;

/**
 * result starts as the Boolean given and finished as false; subclasses implement start and finish.
 */
public abstract class ConnectionTask {
    public final ConnectionListeners client;
    public Object result;
    public boolean finished;

    public ConnectionTask(ConnectionListeners client, Boolean result) {
        this.client = client;
        this.result = result;
        this.finished = false;
    }

    public abstract void start();

    public abstract void finish();
}
