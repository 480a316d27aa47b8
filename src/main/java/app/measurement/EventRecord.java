/*
 * Immutable snapshot of an event's name, origin, parameter Bundle and timestamp, which can be
 * converted to and from AdUnitEvent.
 */
package app.measurement;

import android.os.Bundle;

public final class EventRecord {
	public final String name;
	public final String origin;
	public final Bundle params;
	public final long timestamp;

	@Override
	public final String toString() {
		String originText = this.origin;
		String nameText = this.name;
		String paramsText = this.params.toString();
		// params must be non-null here, or toString throws NullPointerException.
		return "origin=" + originText + ",name=" + nameText + ",params=" + paramsText;
	}

	public EventRecord(String name, String origin, Bundle params, long timestamp) {
		this.name = name;
		this.origin = origin;
		this.params = params;
		this.timestamp = timestamp;
	}

	public static EventRecord fromEvent(AdUnitEvent event) {
		String eventName = event.name;
		String eventOrigin = event.origin;
		// Parameters come from the event's copyBundle result, not from its params object itself.
		Bundle eventParams = event.params.copyBundle();
		return new EventRecord(eventName, eventOrigin, eventParams, event.timestamp);
	}

	public final AdUnitEvent toEvent() {
		String eventName = this.name;
		// Wraps a new Bundle built from params, so changing mappings in the returned event's
		// parameters does not change this record's Bundle.
		EventParams eventParams = new EventParams(new Bundle(this.params));
		String eventOrigin = this.origin;
		long eventTimestamp = this.timestamp;
		return new AdUnitEvent(eventName, eventParams, eventOrigin, eventTimestamp);
	}
}
