package app.auth2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.pritaria.jalnovia.global.R
import com.umeng.analytics.MobclickAgent
import java.util.HashMap
import app.auth.AuthUtils
import app.auth.model2.AccountUser
import app.base.BaseActivity
import app.dispatch2.MultiCallbackHandler
import app.data.RecordStore
import app.event.LoginEvent
import app.excel.LoadingDialog
import app.excel.ResourceHelper
import app.ui2.ActionHandler
import app.listener.SharedClickListener
import app.model.MaterialItem
import app.dispatch.EventRouter
import app.stubs.ArcStub10
import app.stubs.ArcStub12
import o000000.OooO00o_2
import app.state.OooO0O0_2
import app.state.OooO0o_2
import o00ooo0o.o00OOOOo_2
import o00ooo0o.o0oOOo_2
import o0O0o000.o0Oo0oo_2
import app.upload.o0000O0O_2

open class LoginActivity : BaseActivity() {
    val signInIntent: Intent
    /**
     * registerForActivityResult must be called before the activity is started; a property
     * initializer runs at construction, which meets that.
     */
    val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            OooO0o_2(),
            ActionHandler(this, 8)
        )
    var loginButton: Button? = null
    var serverSelectView: View? = null
    var lastTapTime: Long = 0
    val debounceInterval: Long = 1000
    val maxAttempts: Int = 7
    var pendingState: Int = 0

    init {
        val builder = OooO0O0_2.OooO00o().OooO0OO_2()

        builder.OooO0O0(
            listOf(
                OooO0O0_2.OooO0O0_3.OooO0OO_2().OooO00o(),
            ),
        )

        // signInIntent is a val, so it is built once here for each activity instance.
        signInIntent = builder.OooO00o()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginButton = findViewById<View>(R.id.login_btn) as Button
        serverSelectView = findViewById(R.id.login_select_server)

        val agreementTextView = findViewById<TextView>(R.id.privacy_and_agree)
        agreementTextView.setOnClickListener(ActionClickListener(this, 0))
        loginButton?.setOnClickListener(SharedClickListener(this, 13))
        serverSelectView?.setOnClickListener(ActionClickListener(this, 1))
    }

    /**
     * The loading dialog is dismissed first so it never stays over the next screen.
     */
    fun onLoginSucceeded(uid: String?) {
        LoadingDialog.Holder.instance.dismiss()
        o0Oo0oo_2.Ooooo0o(ResourceHelper.getString(R.string.login_success))

        // 判断当前数据是否为空 ，如果是就将名字为铝扣板的数据插入到数据库中
        val records = RecordStore.getRecords()
        // A null store and an empty store both get seeded. Only an empty store gets the default
        // record, so logging in again never adds a second one.
        if (records == null || records.isEmpty()) {
            val materialItem = MaterialItem()
            materialItem.name = ResourceHelper.getString(R.string.aluminium)
            materialItem.phone = AuthUtils.getCurrentPhone()
            // 默认新开放铝扣板物料罗列
            materialItem.length = 6000
            materialItem.count = 9999
            materialItem.priority = 0

            RecordStore.insertRecord(materialItem)
        }

        val ordersIntent = Intent(this, ArcStub12::class.java)
        // The next screen starts before finish(), so the task never runs out of activities.
        startActivity(ordersIntent)

        o0000O0O_2.OooO0O0().OooO0o0(LoginEvent())
        MobclickAgent.onProfileSignIn(uid)
        finish()
    }

    /**
     * The dialog is always dismissed. A message shows only when checkError is true:
     * "USER_NOT_EXIST" shows a localized prompt, and any other code is shown as is.
     */
    fun handleLoginError(errorCode: String?, checkError: Boolean) {
        LoadingDialog.Holder.instance.dismiss()
        if (checkError) {
            if ("USER_NOT_EXIST" == errorCode) {
                o0Oo0oo_2.Ooooo00(R.string.login_again)
            } else {
                o0Oo0oo_2.Ooooo0o(errorCode)
            }
        }
        // This runs whether or not checkError is set.
        val task = OooO0O0_2.OooO00o().OooO0OO(this)
        task.addOnCompleteListener(MultiCallbackHandler(8))
    }

    final override fun getLayoutId(): Int = R.layout.login_layout

    final override fun getPageTitle(): String {
        return ResourceHelper.getString(R.string.login_activity_title)
    }

    final override fun onNavigateBack() {
        onBackPressed()
    }


    fun uploadToken(
        deviceInfo: HashMap<String?, String?>?,
        user: AccountUser?,
        type: Int,
    ) { // 更新token
        val functions = o00OOOOo_2.OooO0O0()
        // Sends deviceInfo to the callable "updateToken". On success the handler receives user,
        // type and the same deviceInfo.
        OooO00o_2(functions, "updateToken", o0oOOo_2())
            .OooO0OO(deviceInfo)
            .addOnSuccessListener(UserCheckSuccessListener(this, user, type, deviceInfo))
            .addOnFailureListener(EventRouter(this, 14))
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    object LoginNavigator {
        @JvmStatic
        fun start(context: Activity) {
            context.startActivity(Intent(context, ArcStub10::class.java))
        }
    }
}
