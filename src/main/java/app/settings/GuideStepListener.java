/*
 * Maps guide steps to actions on the shared activity by the event's choice: 1 taps the blank-cut
 * fragment's add button, 0 moves the view pager to its second page, and any other choice is
 * ignored. Start and end do nothing.
 */
package app.settings;

import app.guide.ChooseDialog;
import app.guide.ChooseEvent;

public final class GuideStepListener implements ChooseDialog.ChooseCallback
{
    public final ComputeActivity activity;

    public GuideStepListener (final ComputeActivity activity)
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
        switch (event.choice) {
            case 1: activity.blankCutFragment.addButton.performClick(); break;
            case 0: activity.viewPager.setCurrentItem(1); break;
            default: break;
        }
    }

    @Override
    public final void onGuideEnd ()
    {

    }
}
