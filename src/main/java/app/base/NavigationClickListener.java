/*
 * Forwards a click on the toolbar's back icon to onNavigateBack, which finishes the screen unless
 * a subclass overrides it.
 */
package app.base;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final BaseActivity activity;
   public NavigationClickListener(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        activity.onNavigateBack();

    }
}
