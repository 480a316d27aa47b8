package app.settings;

import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import app.cutter.CalcController;
import app.material2.CalculateSettings;
import app.model.CutPlan;

public final class DrawerClosedListener extends DrawerLayout.OooOO0O_2 {

    public final ComputerHost activity;

    @Override
    public final void OooO0Oo(View drawerView) {
        ComputerHost host = activity;
        if (!host.tipsShown) {
            return;
        }
        host.tipsShown = false;
        // For strategies 1004 and 10003, an is45 mismatch on the first scheme shows a tip and
        // skips calculation. Exceptions here, such as an empty scheme list, fall through to
        // calculation.
        try {
            CutPlan cutPlan = host.cutPlan;
            int strategy = cutPlan.cutStrategy;
            if ((strategy == 1004 || strategy == 10003)
                    && cutPlan.schemes.get(0).is45 != CalculateSettings.INSTANCE.IS_45) {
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
        ComputerHost current = activity;
        CutPlan cutPlan = current.cutPlan;
        // easyCut is refreshed from settings right before each run. Only 1004 uses the special
        // calculation.
        cutPlan.easyCut = CalculateSettings.INSTANCE.EASY_CUT;
        int strategy = cutPlan.cutStrategy;
        CalcController calcController = current.calcController;
        if (strategy == 1004) {
            calcController.startSpecialCalculate(cutPlan);
        } else {
            calcController.startCalculate(cutPlan);
        }
    }

    public DrawerClosedListener(ComputerHost host) {
        activity = host;
    }

}
