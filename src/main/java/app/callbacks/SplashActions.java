package app.callbacks;

import app.excel.PrefsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.splash.SplashActivity;

/**
 * The splash's answers to the consent dialog (kind 1): TRUE stores the consent and starts the
 * splash's work, FALSE closes the splash.
 */
public final class SplashActions implements Function1<Object, Unit> {
    public final SplashActivity activity;
    public final int kind;

    public SplashActions(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object agreed) {
        if (Boolean.TRUE.equals(agreed)) {
            PrefsHelper.writeBoolean("PRIVACY_AGREE", true);
            activity.init();
        } else {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
