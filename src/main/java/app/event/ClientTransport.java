package app.event;

/**
 * Posted on the event bus when a record has been saved, so that the record list reloads.
 */
public final class ClientTransport {
}
