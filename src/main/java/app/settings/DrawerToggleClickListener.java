/*
 * Opens the activity's end-side drawer on click, doing nothing if it is already open; this
 * listener never closes it.
 */
package app.settings;

import android.view.Gravity;
import android.view.View;

public final class DrawerToggleClickListener implements View.OnClickListener
{
    public final ComputeActivity activity;

    public DrawerToggleClickListener (final ComputeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick (View v)
    {
        if (!activity.drawerLayout.isDrawerOpen(Gravity.END))
            activity.drawerLayout.openDrawer(Gravity.END);
    }
}
