// Stand-in for a library-internal sign-in view model (not in this tree): it keeps the last outcome.
package signin;

import result.Outcome;

public class SignInViewModel {
    public Outcome result;

    public void setResult(Outcome outcome) {
        this.result = outcome;
    }
}
