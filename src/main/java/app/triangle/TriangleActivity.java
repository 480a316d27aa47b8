/*
 * Triangle calculator screen that only binds views: six inputs for three sides and three angles,
 * their labels, result text views for area, perimeter, three heights and two radii, plus calculate
 * and clear buttons. All of these are public fields. The two buttons' listeners are built with the
 * activity itself, so they can reach the inputs and results through it. formatDouble provides a
 * shared three-decimal format for displayed numbers.
 */
package app.triangle;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.LastInputEditText;

import print.ViewClickListener;

import app.base.BaseActivity;

import app.jalnovia.print.ClickDispatcher;

import app.excel.ResourceHelper;

public class TriangleActivity extends BaseActivity {

    public static final int defaultIndex = 0;
    public TextView calculateButton;
    public TextView clearButton;
    public LastInputEditText sideAInput;
    public LastInputEditText sideBInput;
    public LastInputEditText sideCInput;
    public LastInputEditText angleAInput;
    public LastInputEditText angleBInput;
    public LastInputEditText angleCInput;
    public TextView areaText;
    public TextView perimeterText;
    public TextView heightAText;     // 高
    public TextView heightBText;     // 高
    public TextView heightCText;     // 高
    public TextView innerRadiusText;     // 半径
    public TextView outerRadiusText;     // 半径
    public TextView sideALabel;
    public TextView sideBLabel;
    public TextView sideCLabel;
    public TextView angleALabel;
    public TextView angleBLabel;
    public TextView angleCLabel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_triangle;
    }

    @Override
    public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.triangle_title);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView triangle = findViewById(R.id.triangle_e);
        sideAInput = findViewById(R.id.triagle_a);
        sideBInput = findViewById(R.id.triagle_b);
        LinearLayout triangle_c_container = findViewById(R.id.triangle_c_container);
        sideCInput = findViewById(R.id.triagle_c);
        angleAInput = findViewById(R.id.triagle_a_jiaodu);
        angleBInput = findViewById(R.id.triagle_b_jiaodu);
        LinearLayout triangle_c_container_jiaodu = findViewById(R.id.triangle_c_container_jiaodu);
        angleCInput = findViewById(R.id.triagle_c_jiaodu);
        calculateButton = findViewById(R.id.triangle_calculate);
        clearButton = findViewById(R.id.triangle_clear);

        perimeterText = findViewById(R.id.zhouchangh);
        areaText = findViewById(R.id.mianji);
        heightBText = findViewById(R.id.triangle_h_b);
        heightAText = findViewById(R.id.triangle_h_a);
        heightCText = findViewById(R.id.triangle_h_c);
        innerRadiusText = findViewById(R.id.nei_r);
        outerRadiusText = findViewById(R.id.wai_r);
        sideALabel = findViewById(R.id.triagle_a_tv);
        sideBLabel = findViewById(R.id.triagle_b_tv);
        sideCLabel = findViewById(R.id.triagle_c_tv);
        angleALabel = findViewById(R.id.triagle_a_jiaodu_tv);
        angleBLabel = findViewById(R.id.triagle_b_jiaodu_tv);
        angleCLabel = findViewById(R.id.triagle_c_jiaodu_tv);

        // Clear and calculate get different listener types. Each is handed this activity and a
        // fixed integer code, 17 and 12, that it keeps along with the activity.
        clearButton.setOnClickListener(new ViewClickListener(this, 17));
        calculateButton.setOnClickListener(new ClickDispatcher(this, 12));
    }

    /**
     * Three fixed decimals, rounded, in the default locale because none is passed: 2.5 gives
     * "2.500" and 1/3 gives "0.333". In a locale that uses a decimal comma, 2.5 gives "2,500".
     */
    public final String formatDouble(double value) {
        return String.format("%.3f", value);
    }
}
