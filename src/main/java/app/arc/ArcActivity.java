/*
 * Arc calculator screen: after the base class's onCreate it looks up five LastInputEditText
 * inputs, six result TextViews and two buttons from the layout given by getLayoutId, and keeps
 * them in public fields. The calculate button gets a CalculateClickListener that reads those
 * inputs and writes into those labels, and the clear button gets a ViewClickListener built with
 * this activity and 4.
 */
package app.arc;

import android.os.Bundle;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.LastInputEditText;

import app.base.BaseActivity;
import app.excel.ResourceHelper;
import print.ViewClickListener;

public class ArcActivity extends BaseActivity {
    public static final int INIT_FLAG = 0;
    public LastInputEditText inputR;
    public LastInputEditText inputAc;
    public LastInputEditText inputAbc;
    public LastInputEditText inputBd;
    public LastInputEditText inputAngleA;

    public TextView tvR;
    public TextView tvAc;
    public TextView tvAbc;
    public TextView tvBd;
    public TextView tvAngleA;
    public TextView tvArea;
    public TextView calculateButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_arc;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    @Override
    public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.arc_title);
    }

    /**
     * Caches each view reference once; the listeners reach the views later through the public
     * fields.
     */
    private void init() {
        inputR = findViewById(R.id.arc_r);
        inputAc = findViewById(R.id.arc_ac);
        inputAbc = findViewById(R.id.arc_abc);
        inputBd = findViewById(R.id.arc_bd);
        inputAngleA = findViewById(R.id.arc_angle_a);

        tvR = findViewById(R.id.arc_r_tv);
        tvAc = findViewById(R.id.arc_ac_tv);
        tvAbc = findViewById(R.id.arc_abc_tv);
        tvBd = findViewById(R.id.arc_bd_tv);
        tvAngleA = findViewById(R.id.arc_angle_a_tv);
        tvArea = findViewById(R.id.arc_area);

        TextView tvClear = findViewById(R.id.arc_clear);

        calculateButton = findViewById(R.id.arc_calculate);

        tvClear.setOnClickListener(new ViewClickListener(this, 4));
        calculateButton.setOnClickListener(new CalculateClickListener(this));
    }

    /**
     * Rounds to three decimals in the default locale, so 10.47198 becomes "10.472", and some
     * locales print a comma as the separator.
     */
    public final String formatValue(double value) {
        return String.format("%.3f", value);
    }

}
