package app.events;

/**
 * Event-bus event that the home screen's onGuideEvent handles: the same event as
 * app.event.SchemeChangedEvent, under which it is posted and heard.
 */
public final class GuideEvent {
}
