/*
 * Runs a pending cut computation when the settings drawer closes, with the host's computing flag
 * as a one-shot trigger. For strategy 1004 or 10003, when the first scheme's is45 differs from the
 * current settings, it shows a tip and stops. Otherwise it copies the settings flag into easyCut
 * and starts the CalcController.
 */
package app.settings;

import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import app.cutter.CalcController;
import app.material2.CalculateSettings;
import app.model.CutPlan;

public final class DrawerClosedListener extends DrawerLayout.SimpleDrawerListener {

    public final ComputeActivity activity;

    @Override
    public final void onDrawerClosed(View drawerView) {
        ComputeActivity host = activity;
        if (!host.computing) {
            return;
        }
        // The flag is cleared first, so later closes do nothing until the host sets it again, even
        // when the tip path returns early.
        host.computing = false;
        try {
            CutPlan cutPlan = host.cutPlan;
            int strategy = cutPlan.cutStrategy;
            if ((strategy == 1004 || strategy == 10003)
                    && cutPlan.schemes.get(0).is45 != CalculateSettings.instance.is45) {
                try {
                    Toast.makeText(MyApp.instance, R.string.deep_and_joint_tips,
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        } catch (Exception e) {
        }
        ComputeActivity current = activity;
        CutPlan cutPlan = current.cutPlan;
        cutPlan.easyCut = CalculateSettings.instance.flag;
        int strategy = cutPlan.cutStrategy;
        CalcController calcController = current.calcController;
        // Only 1004 goes to startJoint; 10003 and every other strategy go to startCut.
        if (strategy == 1004) {
            calcController.startJoint(cutPlan);
        } else {
            calcController.startCut(cutPlan);
        }
    }

    public DrawerClosedListener(ComputeActivity host) {
        activity = host;
    }

}
