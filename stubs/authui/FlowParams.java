// Stand-in for a library-internal sign-in flow's parameters (not in this tree): providers, e-mail link, saved-credential lookup.
package authui;

import java.util.ArrayList;
import java.util.List;

import app.state.AuthConfig;

public class FlowParams {
    public final List<AuthConfig.ProviderState> providers = new ArrayList<>();
    public String emailLink;
    public boolean credentialsEnabled;
}
