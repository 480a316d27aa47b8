package androidx.activity;

import com.pritaria.jalnovia.widget.SettingTitleView;

import app.glass.GlassMainActivity;
import app.model.Project;
import ui.splash.SplashActivity;

/**
 * The app's posted runnables of this kind, told apart by the kind its poster passes with the target:
 * 7 the choose screen's add button laid out, 8 the glass screen's passed record shown, 9 the
 * splash's delay over, 10 a setting title's expanded state applied to its content.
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
            case 8: {
                // as ComputeActivity's RefreshRunnable does for a linear record
                GlassMainActivity host = (GlassMainActivity) target;
                Project project = host.recordInfo.list.get(0);
                host.materialFragment.setMaterials(project.materialList);
                host.blankFragment.setBlanks(project.blankList, true);
                host.schemeFragment.showResult(project.glassScheme, null, false);
                break;
            }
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
