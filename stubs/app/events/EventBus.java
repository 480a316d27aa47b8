// Stand-in for a library-internal sign-in view model (not in this tree): the last status, or the credential handed on for linking.
package app.events;

import app.base2.ResultHolder;

public class EventBus extends ResultHolder {
    public Object pendingCredential;

    public void handleCredential(Object credential) {
        this.pendingCredential = credential;
    }
}
