package androidx.activity;

import com.pritaria.jalnovia.widget.SettingTitleView;

import ui.splash.SplashActivity;

/**
 * The app's posted runnables of this kind, told apart by the kind its poster passes with the target.
 */
public final class OooOO0O_2 implements Runnable {
    public final Object target;
    public final int kind;

    public OooOO0O_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                // the splash's delay is over: one of the two reports it waits for
                ((SplashActivity) target).navigateNext();
                break;
            case 10:
                SettingTitleView.refreshContent((SettingTitleView) target);
                break;
            default:
                break;
        }
    }
}
