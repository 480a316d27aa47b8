package app.jalnovia.print;

import app.print.LayoutInfo;

import functions.ActionCallback;

import internal.Lambda;

/**
 * Deferred call that builds the print pages for the stored layout on the stored activity.
 */
public final class ResultsSupplier extends Lambda implements ActionCallback {
    public final PrintResultActivity activity;
    public final LayoutInfo layoutInfo;

    public ResultsSupplier(PrintResultActivity activity, LayoutInfo layoutInfo) {
        this.activity = activity;
        this.layoutInfo = layoutInfo;
        super(0);
    }

    @Override
    public final Object invoke() {
        return activity.buildViews(layoutInfo);
    }
}
