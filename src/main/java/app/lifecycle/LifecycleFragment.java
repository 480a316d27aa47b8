package app.lifecycle;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Hosts lifecycle callbacks for an activity.
 */
public interface LifecycleFragment {
    /**
     * Return the LifecycleCallback that matches the specified tag and specified type.
     *
     * @param cls The type of callback to be returned.
     */
    LifecycleCallback getCallback(Class cls, String tag);

    /**
     * Add a callback under the given tag.
     *
     * @param tag The tag a callback will have.
     * @param callback The callback being added.
     */
    void addCallback(String tag, LifecycleCallback callback);

    /**
     * Return the activity used by this fragment.
     */
    Activity getActivity2();

    /**
     * Asks the activity to launch another activity.
     *
     * @param intent      The intent of the activity to launch.
     * @param requestCode The request code returned with the result.
     */
    void startActivityForResult(Intent intent, int requestCode);
}
