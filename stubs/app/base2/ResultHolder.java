// Stand-in for a library-internal sign-in view model (not in this tree): it keeps the last status.
package app.base2;

import app.authresult.AuthStatus;

public class ResultHolder {
    public AuthStatus status;

    public void setResult(AuthStatus status) {
        this.status = status;
    }
}
