/*
 * Answers every guide step by simulating a tap on the material fragment's add button, whatever
 * choice the event carries, and does nothing when the guide starts or ends.
 */
package app.settings;

import app.guide.ChooseDialog;
import app.guide.ChooseEvent;

public final class GuideClickListener implements ChooseDialog.ChooseCallback
{
    public final ComputeActivity activity;

    public GuideClickListener (final ComputeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onGuideStart ()
    {

    }

    @Override
    public final void onGuideStep (ChooseEvent event)
    {
        activity.materialFragment.addButton.performClick();
    }

    @Override
    public final void onGuideEnd ()
    {

    }
}
