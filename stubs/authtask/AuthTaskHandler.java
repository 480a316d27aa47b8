// Stand-in for a library-internal sign-in task handler (not in this tree): a successful sign-in with its response.
package authtask;

import provider.SignInHandler;

public class AuthTaskHandler extends SignInHandler {
}
