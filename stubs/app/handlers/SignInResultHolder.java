// Stand-in for a library-internal sign-in view model (not in this tree).
package app.handlers;

import app.base2.ResultHolder;

public class SignInResultHolder extends ResultHolder {
}
