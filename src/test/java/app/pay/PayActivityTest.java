/*
 * Checks that the pay screen shows the membership name for extra "asfawe" and the price from
 * "gtsdfg", followed by the unit label.
 */
package app.pay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.stubs.ArcStub14;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    @Test
    public void showsTheMembershipAndItsPriceInUnits() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcStub14.class)
                .putExtra("asfawe", "year").putExtra("gtsdfg", 1999);
        ArcStub14 activity = Robolectric.buildActivity(ArcStub14.class, intent).setup().get();

        assertEquals(activity.getString(R.string.year_member), ((TextView) activity.findViewById(R.id.pay_type)).getText().toString());
        // 1999 is shown as "19.99": the integer is divided by 100 and printed with two decimals.
        assertEquals("19.99" + activity.getString(R.string.unit_price), ((TextView) activity.findViewById(R.id.pay_count)).getText().toString());
    }
}
