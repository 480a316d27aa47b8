/*
 * Shows the payment page for a membership plan. The plan type and the price come from the starting
 * Intent. The agreement checkbox state isAgreed survives recreation through BundleStore.
 */
package app.pay;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

import app.print.CheckedChangeListener;

import app.base.BaseActivity;

import app.jalnovia.print.ClickDispatcher;

import app.excel.ResourceHelper;
import app.excel.BundleStore;

public class PayActivity extends BaseActivity {

    public TextView payType_tv;
    public TextView payCount_tv;

    public TextView agreement_tv;
    public CheckBox agreement_cb;

    public static final int TYPE_NONE = 0;
    /**
     * Plan key from the Intent, matched below against "life", "year" and "month".
     */
    public String type;
    public boolean isAgreed = false;
    /**
     * Price in hundredths of the currency unit; it is 1000 when the extra is missing.
     */
    public int price;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("asfawe");
        price = getIntent().getIntExtra("gtsdfg", 1000);

        // The checkbox state is read back from saved state when there is any; on a fresh start
        // isAgreed stays false.
        Bundle bundle = BundleStore.restoreForObject(savedInstanceState, this, false);
        if (bundle != null) {
            isAgreed = bundle.getBoolean("isAgreed");
        }

        ScrollView rootView = findViewById(R.id.root_scroll);
        payType_tv = findViewById(R.id.pay_type);
        payCount_tv = findViewById(R.id.pay_count);
        TextView payWX_tv = findViewById(R.id.pay_wx);

        EditText phone_et = findViewById(R.id.reference_phone);

        agreement_tv = findViewById(R.id.agreement_tv);
        agreement_cb = findViewById(R.id.agreement_cb);
        findViewById(R.id.reference_verify);

        // The agreement text and the checkbox both go through numbered dispatchers rather than
        // inline listeners.
        agreement_tv.setOnClickListener(new ClickDispatcher(this, 9));
        agreement_cb.setOnCheckedChangeListener(new CheckedChangeListener(this,1));



        // A type other than the three known ones leaves the plan label with the text set in the
        // layout.
        switch (type){
            case "life":
                payType_tv.setText(R.string.life_member);
                break;
            case "year":
                payType_tv.setText(R.string.year_member);
                break;
            case "month":
                payType_tv.setText(R.string.month_member);
                break;
            default:
        }

        // The price is divided by 100 as a float and the unit string is added after it. For
        // example, 1000 gives "10.0" plus the unit and 1999 gives "19.99" plus the unit.
        String substring = price / 100.0f +ResourceHelper.getString2(R.string.unit_price);
        payCount_tv.setText(substring);

    }

    @Override public final int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.pay_title);
    }

    /**
     * Only isAgreed is saved, because type and price are read again from the Intent when the
     * activity is recreated.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BundleStore.save(outState, this, false, new BundleStore.BundleWriter() {
            @Override
            public void write(Bundle bundle) {
                bundle.putBoolean("isAgreed",isAgreed);
            }
        });
    }
}
