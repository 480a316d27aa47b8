// Stand-in for a library-internal sign-in handler (not in this tree): a successful sign-in with its response.
package events;

import provider.SignInHandler;

public class EventBus extends SignInHandler {
}
