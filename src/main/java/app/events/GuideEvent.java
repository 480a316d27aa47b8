package app.events;

/**
 * Event-bus event of the intro guide that the home screen subscribes to.
 */
public final class GuideEvent {
}
