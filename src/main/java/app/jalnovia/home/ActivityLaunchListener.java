/*
 * Opens FormulaActivity from the fragment's host activity, passing null and the code -3, on each
 * click.
 */
package app.jalnovia.home;

import android.view.View;

import app.formula.FormulaActivity;

public final class ActivityLaunchListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public ActivityLaunchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FormulaActivity.start(fragment.getActivity(), null, -3);

    }
}
