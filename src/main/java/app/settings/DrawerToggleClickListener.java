package app.settings;

import android.view.Gravity;
import android.view.View;

/**
 * Opens the end-side settings panel. A tap while it is already open does not close it.
 */
public final class DrawerToggleClickListener implements View.OnClickListener
{
    public final ComputerHost activity;

    public DrawerToggleClickListener (final ComputerHost activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick (View v)
    {
        if (!activity.settingPanel.isOpen(Gravity.END))
            activity.settingPanel.openPanel(Gravity.END);
    }
}
