/*
 * Solves a circular arc from any two known measures when calculate is tapped. onClick parses the
 * activity's five inputs into an EarthArea, tests ten pairs in a fixed order and takes the first
 * pair whose two values are both positive, derives the other three values, calls computeArea, and
 * writes all six results to the activity's labels. The code relates the values as centerLatitude =
 * 2r·sin(θ/2), centerLongitude = θ·r·π/180 and spanLatitude = r − r·cos(θ/2), with θ =
 * spanDegrees.
 */
package app.arc;

import app.util.DensityUtils;
import android.content.Context;
import android.view.View;

import com.pritaria.jalnovia.global.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import app.excel.EarthArea;
import app.excel.ResourceHelper;


public final class CalculateClickListener implements View.OnClickListener {
    public final ArcActivity activity;

    public CalculateClickListener(ArcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EarthArea d = new EarthArea();
        try {
            // Each input is parsed on its own: a blank or non-numeric entry throws, the stack
            // trace is printed, and that EarthArea field keeps its initial value while the other
            // inputs still count.
            d.radius = Double.parseDouble(activity.inputR.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            d.centerLatitude = Double.parseDouble(activity.inputAc.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            d.centerLongitude = Double.parseDouble(activity.inputAbc.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            d.spanLatitude = Double.parseDouble(activity.inputBd.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            d.spanDegrees = Double.parseDouble(activity.inputAngleA.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first matching pair is used, and extra inputs are overwritten by derived
        // values. With r = 10 and centerLatitude = 10, asin(0.5) = 30°, doubled to 60°, which
        // gives centerLongitude ≈ 10.472 and spanLatitude = 10 − 10·cos 30° ≈ 1.340.
        if (d.radius > 0 && d.centerLatitude > 0) {
            double va = Math.asin(d.centerLatitude / 2 / d.radius) * 180 / Math.PI * 2;
            d.spanDegrees = va;
            d.centerLongitude = va * d.radius * Math.PI / 180;
            d.spanLatitude = d.radius - d.radius * EarthArea.cosDegrees(va / 2);
            d.computeArea();
        }
        else if (d.radius > 0 && d.centerLongitude > 0) {
            // Inverts θ·r·π/180, so r = 10 with 10.472 gives 60°.
            d.spanDegrees = d.centerLongitude * 180 / d.radius / Math.PI;
            d.spanLatitude = d.radius - d.radius * EarthArea.cosDegrees(d.spanDegrees / 2);
            d.centerLatitude = d.radius * 2 * EarthArea.sinDegrees(d.spanDegrees / 2);
            d.computeArea();
        }
        else if (d.radius > 0 && d.spanLatitude > 0) {
            // acos((r − spanLatitude)/r) is the half angle: r = 10 and 1.340 give acos(0.866) =
            // 30°, doubled to 60°.
            d.spanDegrees = Math.acos((d.radius - d.spanLatitude) / d.radius) * 180 / Math.PI * 2;
            d.centerLatitude = d.radius * 2 * EarthArea.sinDegrees(d.spanDegrees / 2);
            d.centerLongitude = d.spanDegrees * d.radius * Math.PI / 180;
            d.computeArea();
        }
        else if (d.radius > 0 && d.spanDegrees > 0) {
            d.centerLongitude = d.spanDegrees * d.radius * Math.PI / 180;
            d.spanLatitude = d.radius - d.radius * EarthArea.cosDegrees(d.spanDegrees / 2);
            d.centerLatitude = d.radius * 2 * EarthArea.sinDegrees(d.spanDegrees / 2);
            d.computeArea();
        }
        else if (d.centerLatitude > 0 && d.centerLongitude > 0) {
            // centerLongitude/centerLatitude equals a/sin(a) for the half angle a in radians, and
            // that has no closed-form inverse. The loop therefore tries a from 0.001 up to about π
            // and keeps the closest value. A ratio of 1.0472 lands near a = 0.524, which is about
            // 60°, and the step limits the angle to about 0.115°.
            double n = d.centerLongitude / d.centerLatitude;
            double a = 0;
            double result = 0;
            double xunhuan = 0;
            double min_cha = Double.MAX_VALUE;
            // Numeric search for the half angle (radians) in steps of 0.001
            for (int i = 0; i < Math.PI * 1000; i++) {
                a += 0.001;
                result = a / Math.sin(a) - n;
                if (Math.abs(result) < min_cha) {
                    min_cha = Math.abs(result);
                    xunhuan = a;
                }
            }
            d.spanDegrees = xunhuan * 360 / Math.PI;
            double rr = d.centerLongitude / 2 / xunhuan;
            d.radius = rr;
            d.spanLatitude = rr - rr * EarthArea.cosDegrees(d.spanDegrees / 2);
            d.computeArea();
        }
        else if (d.centerLatitude > 0 && d.spanLatitude > 0) {
            // With centerLatitude/2 = 5 and spanLatitude = 1.340, atan(3.732) = 75°, doubled to
            // 150°, and 180 − 150 = 30° is the half angle, giving 60° and r = 5/sin 30° = 10.
            double j = (180 - Math.atan(d.centerLatitude / 2 / d.spanLatitude) * 2 * 180 / Math.PI) * 2;
            d.spanDegrees = j;
            double r = d.centerLatitude / 2 / EarthArea.sinDegrees(j / 2);
            d.radius = r;
            d.centerLongitude = j * r * Math.PI / 180;
            d.computeArea();
        }
        else if (d.centerLatitude > 0 && d.spanDegrees > 0) {
            double r = d.centerLatitude / 2 / EarthArea.sinDegrees(d.spanDegrees / 2);
            d.radius = r;
            d.centerLongitude = d.spanDegrees * r * Math.PI / 180;
            d.spanLatitude = r - r * EarthArea.cosDegrees(d.spanDegrees / 2);
            d.computeArea();
        }
        else if (d.centerLongitude > 0 && d.spanLatitude > 0) {
            // centerLongitude/spanLatitude equals θ/(1 − cos(θ/2)) for the full angle θ in
            // radians. For example, 10.472/1.340 ≈ 7.815 is met near θ = 1.047, so the angle is
            // 60° and r = centerLongitude/θ ≈ 10.
            double n = d.centerLongitude / d.spanLatitude;
            double a = 0;
            double result = 0;
            double xunhuan = 0;
            double min_cha = Double.MAX_VALUE;
            // Numeric search for the full angle (radians) in steps of 0.001
            for (int i = 0; i < Math.PI * 2000; i++) {
                a += 0.001;
                result = a / (1 - Math.cos(a / 2)) - n;
                if (Math.abs(result) < min_cha) {
                    min_cha = Math.abs(result);
                    xunhuan = a;
                }
                // Past 180° two angles share one ratio (a full circle has the semicircle's), so
                // the search stops at the first, smallest angle that reaches it.
                if (result < 0) {
                    break;
                }
            }
            d.spanDegrees = xunhuan * 180 / Math.PI;
            d.radius = d.centerLongitude / xunhuan;
            d.centerLatitude = d.radius * 2 * EarthArea.sinDegrees(d.spanDegrees / 2);
            d.computeArea();
        }
        else if (d.centerLongitude > 0 && d.spanDegrees > 0) {
            d.radius = d.centerLongitude / d.spanDegrees / Math.PI * 180;
            d.centerLatitude = d.radius * 2 * EarthArea.sinDegrees(d.spanDegrees / 2);
            d.spanLatitude = d.radius - d.radius * EarthArea.cosDegrees(d.spanDegrees / 2);
            d.computeArea();
        }
        else if (d.spanLatitude > 0 && d.spanDegrees > 0) {
            // Solves spanLatitude = r(1 − cos(θ/2)) for r: 1.340/(1 − cos 30°) ≈ 10.
            d.radius = d.spanLatitude / (1 - EarthArea.cosDegrees(d.spanDegrees / 2));
            d.centerLatitude = d.radius * 2 * EarthArea.sinDegrees(d.spanDegrees / 2);
            d.centerLongitude = d.spanDegrees * d.radius * Math.PI / 180;
            d.computeArea();
        } else {
            // With no usable pair, a failure toast shows and the labels keep their previous text.
            DensityUtils.showToast(R.string.calculate_failed);
            return;
        }
        // An angle of 180° or more selects the arc_calculate_tip string instead of the success
        // string.
        String res = ResourceHelper.getString2(d.spanDegrees >= 180 ? R.string.arc_calculate_tip : R.string.calculate_success);

        activity.tvR.setText(activity.formatValue(d.radius));
        activity.tvAc.setText(activity.formatValue(d.centerLatitude));
        activity.tvAbc.setText(activity.formatValue(d.centerLongitude));
        activity.tvBd.setText(activity.formatValue(d.spanLatitude));
        // Only the angle label gets the unit_degree suffix.
        activity.tvAngleA.setText(activity.formatValue(d.spanDegrees) + ResourceHelper.getString2(R.string.unit_degree));
        activity.tvArea.setText(activity.formatValue(d.area));

        DensityUtils.showToast(res);

        // Once the labels are set, a Umeng analytics event named "computer" is sent with the page
        // title under the key "other".
        Context context = activity.getApplicationContext();
        // 统计：友盟 - 数据统计
        HashMap<String, String> map = new HashMap<>();
        map.put("other", ResourceHelper.getString2(R.string.arc_title));
        if (!map.isEmpty()) {
            MobclickAgent.onEvent(context, "computer", map);
        } else {
            MobclickAgent.onEvent(context, "computer");
        }
    }

}
