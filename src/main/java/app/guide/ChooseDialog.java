package app.guide;

import android.app.Activity;
import android.app.AlertDialog;

import com.pritaria.jalnovia.global.R;

/**
 * The guided tour: shows its steps one after another. Each "next" hands the step reached to the
 * callback, which acts it out on the screen; after the last step, or on "cancel", the tour ends.
 */
public final class ChooseDialog {

    public interface ChooseCallback {
        void onGuideStart();

        void onGuideStep(ChooseEvent event);

        void onGuideEnd();
    }

    private final Activity activity;
    private final CharSequence[] steps;
    private final ChooseCallback callback;

    public ChooseDialog(Activity activity, CharSequence[] steps, ChooseCallback callback) {
        this.activity = activity;
        this.steps = steps;
        this.callback = callback;
    }

    public void show() {
        callback.onGuideStart();
        showStep(0);
    }

    private void showStep(int step) {
        if (step >= steps.length) {
            callback.onGuideEnd();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(steps[step])
                .setCancelable(false)
                .setPositiveButton(R.string.guide_next, (dialog, which) -> {
                    callback.onGuideStep(new ChooseEvent(step));
                    showStep(step + 1);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> callback.onGuideEnd())
                .show();
    }
}
