/*
 * Defers page building: invoking it calls buildViews on the stored activity with the stored layout
 * and returns the resulting list of page views.
 */
package app.jalnovia.print;

import app.print.LayoutInfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ResultsSupplier extends Lambda implements Function0 {
    public final PrintResultActivity activity;
    public final LayoutInfo layoutInfo;

    public ResultsSupplier(PrintResultActivity activity, LayoutInfo layoutInfo) {
        super(0);
        this.activity = activity;
        this.layoutInfo = layoutInfo;
    }

    @Override
    public final Object invoke() {
        return activity.buildViews(layoutInfo);
    }
}
