// Stand-in for a library-internal sign-in coordinator (not in this tree): the providers it knows and the account it signs out.
package app.state;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AuthCoordinator {
    public static final Set<String> PROVIDERS = Collections.unmodifiableSet(new HashSet<>(java.util.Arrays.asList("google.com", "password")));

    public final FirebaseAuth auth;

    public AuthCoordinator(FirebaseAuth auth) {
        this.auth = auth;
    }
}
