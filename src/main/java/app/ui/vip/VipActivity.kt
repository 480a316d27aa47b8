/*
 * Shows the Firebase user's membership type and expiry and offers purchase buttons. onCreate
 * creates a BillingClientHelper with two callbacks and registers it as a lifecycle observer. The
 * first callback turns price strings into a PriceUpdateCoroutine on the main thread, and the
 * second calls refreshVipInfo. refreshVipInfo reads the type and expiry from AuthUtils.cache and
 * also runs on every onResume. The purchase views are hidden when no user is signed in or when the
 * membership is lifetime.
 */
package app.ui.vip

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.auth.AuthUtils
import app.base.BaseActivity
import app.excel.ResourceHelper
import com.google.firebase.Timestamp
import print.ViewClickListener
import com.pritaria.jalnovia.global.R
import com.pritaria.jalnovia.widget.BillingClientHelper
import com.google.firebase.auth.FirebaseAuth
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

open class VipActivity : BaseActivity() {
    private var typeView: TextView? = null
    private var dateView: TextView? = null
    @JvmField
    var buyMonthView: TextView? = null
    @JvmField
    var buyYearView: TextView? = null
    @JvmField
    var buyLifeView: TextView? = null
    private var vipTitleView: View? = null
    lateinit var billingClient: BillingClientHelper
    override fun getLayoutId(): Int = R.layout.activity_buy

    /**
     * Views hidden by either branch are never set visible again here, so they stay hidden for the
     * rest of this activity instance's life.
     */
    fun refreshVipInfo() {
        if (FirebaseAuth.getInstance().currentUser != null) {
            if (typeView != null) {
                // A missing type entry yields the text null after the prefix, through Kotlin
                // string concatenation.
                val code = AuthUtils.cache["type"] as String?
                typeView!!.text = sMemberType + code
            }
            val timeLine = AuthUtils.cache["timeLine"] as Timestamp?
            var time: Long = 0
            if (timeLine != null) {
                time = timeLine.seconds
            }
            // An expiry time in 2088 or later marks a lifetime membership
            if (time < 3742762088L) {
                // SimpleDateFormat built this way uses the default locale and time zone, so the
                // shown date follows the device settings.
                val dateFormat: SimpleDateFormat = SimpleDateFormat(ResourceHelper.getString2(R.string.date_format))
                // Timestamp seconds are multiplied by 1000 because Date takes milliseconds; for
                // example, 1700000000 seconds becomes 1700000000000 ms.
                val date: Date = Date(time * 1000)
                val timeStr: String = dateFormat.format(date)
                if (dateView != null) {
                    dateView!!.text = sMemberTime + timeStr
                }
            } else {
                if (dateView != null) {
                    dateView!!.text = sMemberTime + ResourceHelper.getString2(R.string.permanent_validity)
                }
                buyMonthView?.visibility = View.GONE
                buyYearView?.visibility = View.GONE
                buyLifeView?.visibility = View.GONE
                vipTitleView?.visibility = View.GONE
            }
        } else {
            buyMonthView?.visibility = View.GONE
            buyYearView?.visibility = View.GONE
            buyLifeView?.visibility = View.GONE
            vipTitleView?.visibility = View.GONE
            typeView?.text = sMemberType + ResourceHelper.getString2(R.string.not_login)
            dateView?.text = sMemberTime + ResourceHelper.getString2(R.string.not_login)
        }
    }

    override fun onResume() {
        super.onResume()
        // Running on each resume lets the labels follow changes made while this screen was in the
        // background.
        refreshVipInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first callback passes its strings to PriceUpdateCoroutine on the main thread, as it
        // sets the views. The second refreshes the membership info.
        billingClient = BillingClientHelper(this.applicationContext, { strings ->
            @Suppress("UNCHECKED_CAST")
            val coroutine = PriceUpdateCoroutine(strings, this@VipActivity, null) as suspend CoroutineScope.() -> Unit
            this@VipActivity.lifecycleScope.launch(Dispatchers.Main, block = coroutine)
        }) { refreshVipInfo() }
        // Registering the helper as an observer lets it receive this activity's lifecycle events.
        this.lifecycle.addObserver(billingClient)
        typeView = this.findViewById<View>(R.id.vip_type) as TextView
        dateView = this.findViewById<View>(R.id.vip_date) as TextView
        buyMonthView = this.findViewById(R.id.buy_month)
        buyYearView = this.findViewById(R.id.buy_year)
        buyLifeView = this.findViewById(R.id.buy_life)
        vipTitleView = this.findViewById(R.id.vip_title)
        buyMonthView?.setOnClickListener(VipClickListener(this, 0))
        buyYearView?.setOnClickListener(ViewClickListener(this, 5))
        buyLifeView?.setOnClickListener(VipClickListener(this, 1))
        val context = applicationContext
        // Logs a VIP analytics event tagged with in=onCreate each time the activity is created.
        val params = hashMapOf("in" to "onCreate")
        if (!params.isEmpty()) {
            MobclickAgent.onEvent(context, "VIP", params)
        } else {
            MobclickAgent.onEvent(context, "VIP")
        }
    }

    override fun getPageTitle(): String {
        val playAD: String = ResourceHelper.getString2(R.string.member_server)
        return playAD
    }

    companion object {
        const val TAG = "VipActivity"

        /**
         * Both labels are read from resources once, when the companion is first initialized, and
         * keep the text they had at that moment.
         */
        @JvmField
        val sMemberType: String = ResourceHelper.getString2(R.string.member_type)
        private val sMemberTime: String = ResourceHelper.getString2(R.string.member_time)
    }
}
