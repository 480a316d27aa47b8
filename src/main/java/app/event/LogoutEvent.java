package app.event;

/**
 * Posted on the event bus once the signed-in account is gone.
 */
public final class LogoutEvent {
}
