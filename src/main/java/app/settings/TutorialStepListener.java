/*
 * Scripts the calculation tutorial against the activity's settings panel, picking each step's
 * action by the event's choice number. Step 0 taps the tips view, 2 fills the loss field and 3 the
 * left-length field with preset strings, and 4 taps the better button, so the fields are filled
 * before the tap starts a calculation. Any other choice does nothing, and when the guide ends
 * false is written under GUIDE_CALCULATE in preferences.
 */
package app.settings;

import android.widget.Button;
import android.widget.ScrollView;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SettingView;

import app.excel.PrefsHelper;
import app.guide.ChooseDialog;
import app.guide.ChooseEvent;

public final class TutorialStepListener implements ChooseDialog.ChooseCallback
{
    public final ComputeActivity activity;

    public TutorialStepListener (final ComputeActivity activity)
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
            case 0: activity.computeTipsView.performClick(); break;
            case 4: activity.settingView.getBetter().performClick(); break;
            // Besides filling the left length, this step scrolls so the better button that step 4
            // taps is on screen.
            case 3: {
                activity.settingView.getLeftLength().setText(R.string.number_50);
                SettingView settingView = activity.settingView;
                // scroll the setting list so that the "better" button is on screen
                try {
                    // getY is the button's top relative to its parent, used directly as the scroll
                    // target; a cached view that is missing or of another type makes the cast
                    // throw, and the catch below then leaves the list where it was.
                    float y = ((Button) settingView.findCachedView(R.id.setting_better)).getY();
                    ((ScrollView) settingView.findCachedView(R.id.setting_root)).smoothScrollTo(0, (int) y);
                } catch (Exception e) {
                    // scrolling failures are ignored
                }
            } break;
            case 2: activity.settingView.getLoss().setText(R.string.number_10); break;
            default: break;
        }
    }

    @Override
    public final void onGuideEnd ()
    {
        PrefsHelper.writeBoolean("GUIDE_CALCULATE", false);
    }
}
