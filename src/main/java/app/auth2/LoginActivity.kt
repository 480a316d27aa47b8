/*
 * Runs a sign-in screen on top of FirebaseUI, offering Google as the sole identity provider. The
 * sign-in intent and the result launcher are both built while the activity object is constructed,
 * so they exist before onCreate binds the layout and attaches click listeners to the login button,
 * the server selector and the agreement text. onLoginSucceeded and handleLoginError are the two
 * outcomes. The first seeds a default material when the record store is empty, opens the next
 * screen, broadcasts a LoginEvent and finishes. The second clears the loading dialog and signs out
 * of FirebaseUI, while uploadToken sends a device map to the updateToken cloud function.
 */
package app.auth2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.pritaria.jalnovia.global.R
import com.umeng.analytics.MobclickAgent
import java.util.HashMap
import app.auth.AuthUtils
import app.base.BaseActivity
import app.dispatch2.MultiCallbackHandler
import app.data.RecordStore
import app.event.LoginEvent
import app.excel.LoadingDialog
import app.excel.ResourceHelper
import app.ui2.ActionHandler
import app.model.Material
import app.dispatch.EventRouter
import app.stubs.ArcStub10
import app.stubs.ArcStub12
import app.util.DensityUtils
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import org.greenrobot.eventbus.EventBus
import print.ViewClickListener

open class LoginActivity : BaseActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    val signInIntent: Intent
    /**
     * Registered in a field initializer, at construction, because AndroidX only accepts
     * registerForActivityResult before the activity reaches the STARTED state and throws if it is
     * called later.
     */
    @JvmField
    val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            FirebaseAuthUIActivityResultContract(),
            ActionHandler(this, 8) as ActivityResultCallback<FirebaseAuthUIAuthenticationResult>
        )
    var loginButton: Button? = null
    var serverSelectView: View? = null
    @JvmField
    var lastTapTime: Long = 0
    @JvmField
    val debounceInterval: Long = 1000
    @JvmField
    val maxAttempts: Int = 7
    @JvmField
    var pendingState: Int = 0

    /**
     * Runs during construction, after the launcher field above is initialised, and assigns the val
     * signInIntent, which has no initializer of its own, with an intent whose only provider is the
     * Google builder.
     */
    init {
        val builder = AuthUI.getInstance().createSignInIntentBuilder()

        builder.setAvailableProviders(
            listOf(
                AuthUI.IdpConfig.GoogleBuilder().build(),
            ),
        )

        signInIntent = builder.build()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if login_btn is missing or is not a Button, whereas the two lookups
        // after it tolerate a missing view through the safe calls below.
        loginButton = findViewById<View>(R.id.login_btn) as Button
        serverSelectView = findViewById(R.id.login_select_server)

        val agreementTextView = findViewById<TextView>(R.id.privacy_and_agree)
        // The agreement text and the server selector share LoginClickListener and are told apart
        // only by the index 0 or 1; the login button uses ViewClickListener with 13.
        agreementTextView?.setOnClickListener(LoginClickListener(this, 0))
        loginButton?.setOnClickListener(ViewClickListener(this, 13))
        serverSelectView?.setOnClickListener(LoginClickListener(this, 1))
    }

    fun onLoginSucceeded(uid: String?) {
        LoadingDialog.Holder.instance.dismiss()
        DensityUtils.showToast(ResourceHelper.getString2(R.string.login_success))

        // 判断当前数据是否为空 ，如果是就将名字为铝扣板的数据插入到数据库中
        val records = RecordStore.getRecords()
        // A null result and an empty list are treated alike, so the default material is inserted
        // only into a store with no records, and a store that already holds records gets no second
        // copy.
        if (records == null || records.isEmpty()) {
            val materialItem = Material()
            materialItem.name = ResourceHelper.getString2(R.string.aluminium)
            // Filled from AuthUtils.getUid(), not from the uid parameter of this method.
            materialItem.phone = AuthUtils.getUid()
            // 默认新开放铝扣板物料罗列
            materialItem.length = 6000
            materialItem.count = 9999
            materialItem.priority = 0

            RecordStore.insertRecord(materialItem)
        }

        val ordersIntent = Intent(this, ArcStub12::class.java)
        startActivity(ordersIntent)

        // Posted after the next activity has been started and before finish closes this one; the
        // uid argument, possibly null, is handed straight to MobclickAgent.
        EventBus.getDefault().post(LoginEvent())
        MobclickAgent.onProfileSignIn(uid)
        finish()
    }

    /**
     * With checkError false no toast appears, but the dialog is still dismissed and the sign-out
     * still runs, so every call ends with a FirebaseUI sign-out. A USER_NOT_EXIST code maps to the
     * login_again message, and any other code is shown as its raw text.
     */
    fun handleLoginError(errorCode: String?, checkError: Boolean) {
        LoadingDialog.Holder.instance.dismiss()
        if (checkError) {
            if ("USER_NOT_EXIST" == errorCode) {
                DensityUtils.showToast(R.string.login_again)
            } else {
                DensityUtils.showToast(errorCode)
            }
        }
        val task = AuthUI.getInstance().signOut(this)
        task.addOnCompleteListener(MultiCallbackHandler(8) as OnCompleteListener<Void>)
    }

    final override fun getLayoutId(): Int = R.layout.login_layout

    final override fun getPageTitle(): String {
        return ResourceHelper.getString2(R.string.login_activity_title)
    }

    final override fun onNavigateBack() {
        onBackPressed()
    }


    fun uploadToken(
        deviceInfo: HashMap<String?, String?>?,
        user: FirebaseUser?,
        type: Int,
    ) { // 更新token
        val functions = FirebaseFunctions.getInstance()
        // The map is sent as the callable's data. On success UserCheckSuccessListener receives the
        // user, the type and the same map, and failures go to EventRouter with index 14.
        functions.getHttpsCallable("updateToken")
            .call(deviceInfo)
            .addOnSuccessListener(UserCheckSuccessListener(this, user, type, deviceInfo) as OnSuccessListener<HttpsCallableResult>)
            .addOnFailureListener(EventRouter(this, 14))
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Lets a caller open ArcStub10 from any Activity without building the intent itself.
     */
    object LoginNavigator {
        @JvmStatic
        fun start(context: Activity) {
            context.startActivity(Intent(context, ArcStub10::class.java))
        }
    }
}
