// Stand-in for a library-internal sign-in view model (not in this tree): it keeps the last result.
package app.viewmodel;

import app.result.AuthResult;

public class ResultHandler {
    public AuthResult result;

    public void setResult(AuthResult result) {
        this.result = result;
    }
}
