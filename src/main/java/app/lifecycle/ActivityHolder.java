/*
 * Wraps one Activity and rejects null with a NullPointerException, so the public field is never
 * null.
 */
package app.lifecycle;

import android.app.Activity;

/**
 * Holds a non-null Activity.
 */
public final class ActivityHolder {
	public final Activity activity;

	public ActivityHolder(Activity activity) {
		if (activity == null) throw new NullPointerException("Activity must not be null");
		this.activity = activity;
	}
}
