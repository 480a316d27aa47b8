// Stand-in for a library-internal provider lookup handler (not in this tree): it keeps the last outcome.
package tokens;

import signin.SignInViewModel;

public class TokenRequestHandler extends SignInViewModel {
}
