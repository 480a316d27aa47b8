/*
 * Runs one step of the compute screen's guided tour. The branch follows the event's what value,
 * and each branch opens a ChooseDialog that lists one string array's entries, with a listener
 * bound to the same activity to handle the choice.
 */
package tasks;

import com.pritaria.jalnovia.global.R;

import app.event.MessageEvent;
import app.guide.ChooseDialog;
import app.settings.ComputeActivity;
import app.settings.GuideClickListener;
import app.settings.GuideStepListener;
import app.settings.TutorialStepListener;

/**
 * Kind 1: the compute screen's guided tour moves on to the part that the event names: 1 the stock
 * (GuideClickListener), 2 the pieces (GuideStepListener), 3 the settings (TutorialStepListener).
 */
public final class MessageRunnable implements Runnable {
    public final int kind;
    public final ComputeActivity activity;
    public final MessageEvent event;

    public MessageRunnable(int kind, ComputeActivity activity, MessageEvent event) {
        this.kind = kind;
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        // Any what other than 1, 2 or 3 shows nothing.
        switch (event.what) {
            case 1:
                // The dialog is created and shown at once, and the runnable keeps no reference to
                // it.
                new ChooseDialog(activity, activity.getResources().getTextArray(R.array.guide_material),
                        new GuideClickListener(activity)).show();
                break;
            case 2:
                new ChooseDialog(activity, activity.getResources().getTextArray(R.array.guide_blank),
                        new GuideStepListener(activity)).show();
                break;
            case 3:
                new ChooseDialog(activity, activity.getResources().getTextArray(R.array.guide_setting),
                        new TutorialStepListener(activity)).show();
                break;
            default:
                break;
        }
    }
}
