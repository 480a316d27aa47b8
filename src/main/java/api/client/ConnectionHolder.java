/*
 * Pairs a BaseGmsClient with a fixed index; the client reference can be reassigned.
 */
package api.client;

public final class ConnectionHolder extends ConnectionTask3 {
    public BaseGmsClient client;
    public final int index;

    public ConnectionHolder(BaseGmsClient client, int index) {
        this.client = client;
        this.index = index;
    }
}
