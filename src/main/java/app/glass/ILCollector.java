package app.glass;

import app.model.CutResult;
import app.ui2.ActionHandler;

/**
 * The glass calculation that CalculateOnDrawerClose runs off the main thread.
 */
final class ILCollector {

    /**
     * Takes the request's options, then packs its blanks on its sheets through ActionHandler's
     * glass case (kind 9), which returns the ListResponse of plans.
     */
    static final class OnTransInfoChanged {
        boolean loadingTips;
        int cutStrategy;
        int loss;
        int length;
        int width;

        Object calculate(CutResult request) {
            // loadingTips marks the multi-pass optimizations; the packing itself takes its search
            // depth from the request's power flag, which the settings menu sets.
            request.cutStrategy = cutStrategy;
            request.loss = loss;
            request.length = length;
            request.width = width;
            return new ActionHandler(request, 9).apply(request);
        }
    }
}
