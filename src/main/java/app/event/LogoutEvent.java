package app.event;

/**
 * Posted on the event bus when the user signs out or deletes the account; the tabs that show the
 * account's data clear it.
 */
public final class LogoutEvent {
}
