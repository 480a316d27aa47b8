// Stand-in for a library-internal failure logger (not in this tree): logs a task's failure under a tag.
package tasklog;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public class FailureLogger implements OnFailureListener {
    public final String tag;
    public final String message;

    public FailureLogger(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w(tag, message, e);
    }
}
