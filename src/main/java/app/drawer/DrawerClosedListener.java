/*
 * Reacts to a drawer closing on SimpleOptimizeActivity. It hides the soft keyboard and syncs
 * materials when the left drawer closes. When an optimization is pending and the right drawer
 * closes, it launches cutting or joint work through the activity's loading dialog, after copying
 * CalculateSettings' flag into the scheme's easyCut.
 */
package app.drawer;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import app.material2.CalculateSettings;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

public final class DrawerClosedListener extends DrawerLayout.SimpleDrawerListener {

    public final SimpleOptimizeActivity activity;

    public DrawerClosedListener(SimpleOptimizeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's window token hides the keyboard no matter which view in the window
            // holds focus.
            imm.hideSoftInputFromWindow((activity.getWindow().getDecorView().getWindowToken()), 0);
        }
        if (drawerView == activity.leftDrawerView) {
            activity.syncMaterialsFromCharts();
        }

        if (activity.optimizeStarted && drawerView == activity.rightDrawerView) {
            // The flag is cleared before the checks, so an early return on a mismatch still uses
            // up this request and needs a new start.
            activity.optimizeStarted = false;

            // If this check throws, for example because get(0) runs on an empty schemes list, the
            // exception is swallowed and the launch below still goes ahead.
            try {
                // 切斜料开关条件检测
                if ((activity.scheme.cutStrategy == 1004
                        || activity.scheme.cutStrategy == 10003)
                        && activity.scheme.schemes.get(0).is45 != CalculateSettings.instance.is45/*45度*/) {
                        try {
                            Toast.makeText(MyApp.instance, R.string.deep_and_joint_tips, Toast.LENGTH_LONG).show();
                        } catch (Exception e1) {e1.printStackTrace();}
                    return;
                }
            } catch (Exception ignored) {}

            activity.scheme.easyCut = CalculateSettings.instance.flag;
            // Only 1004 takes the joint path. 10003 is checked above but falls to
            // startCut.
            if (activity.scheme.cutStrategy == 1004)
                activity.loadingDialog.startJoint(activity.scheme);
            else activity.loadingDialog.startCut(activity.scheme);
        }
    }

}
