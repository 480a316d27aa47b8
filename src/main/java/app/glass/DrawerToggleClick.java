/*
 * Opens the end-side drawer when clicked and does nothing if that drawer is already open.
 */
package app.glass;

import android.view.View;

public final class DrawerToggleClick implements View.OnClickListener {
    public final GlassMainActivity activity;

    public DrawerToggleClick(GlassMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 8388613 is Gravity.END
        if (!activity.drawerLayout.isDrawerOpen(8388613)) {
            activity.drawerLayout.openDrawer(8388613);
        }
    }
}
