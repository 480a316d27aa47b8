/*
 * Lets the user back up and restore data through Google Drive app-data storage or from a picked
 * file. startSignIn launches sign-in with a request code. onActivityResult then builds the Drive
 * client if it is still missing and launches the backup task for 10011 or the restore task for
 * 10012 on the IO dispatcher. driveService is the state these steps share: buildDriveService sets
 * it from the last signed-in account, and onActivityResult reads it. Request code 10021 instead
 * carries a content URI, whose stream is handed to ImportBackup.
 */
package app.activity

import app.util.DensityUtils
import android.accounts.Account
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.internal.Preconditions
import app.base.BaseActivity
import app.excel.ImportBackup
import app.excel.ResourceHelper
import app.jalnovia.print.ClickDispatcher
import print.ViewClickListener
import com.pritaria.jalnovia.global.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Arrays
import java.util.Collections

/**
 * Backup and restore screen. The Drive client exists only once an account is signed in, either
 * when the screen is created or after a successful sign-in.
 */
open class BackupActivity : BaseActivity() {
    private var backupButton: Button? = null
    private var restoreButton: Button? = null
    /**
     * Null until buildDriveService finds a signed-in account; each call to buildDriveService
     * replaces the client with a new one.
     */
    var driveService: Drive? = null
    override fun getLayoutId(): Int = R.layout.activity_backup

    // Opens the Google sign-in screen asking for the Drive app-data scope.
    fun startSignIn(requestCode: Int) {
        // A previously signed-in account with a non-empty email is passed as the account name, so
        // the request is tied to that account; otherwise no account name is set.
        val signedInAccount: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(this)
        val array = arrayOf(Scope("https://www.googleapis.com/auth/drive.appdata"))
        val set = HashSet<Scope>()
        set.add(array[0])
        // The set ends up holding only the one app-data scope, because HashSet drops the second
        // equal entry; requestScopes then receives that scope both as its first argument and in
        // the varargs.
        set.addAll(Arrays.asList(*array))
        val validAccount: Account?
        if (signedInAccount != null && !TextUtils.isEmpty(signedInAccount.email)) {
            val email = signedInAccount.email
            Preconditions.checkNotEmpty(email)
            Preconditions.checkNotNull(email)
            validAccount = Account(email!!, "com.google")
        } else {
            validAccount = null
        }
        val builder = GoogleSignInOptions.Builder().requestScopes(array[0], *set.toTypedArray())
        if (validAccount != null) {
            builder.setAccountName(validAccount.name)
        }
        // The outcome arrives in onActivityResult under the same requestCode.
        this.startActivityForResult(GoogleSignIn.getClient(this, builder.build()).signInIntent, requestCode)
    }

    /**
     * True only when a last signed-in account exists and its granted scopes include the app-data
     * scope; with no account it returns false without checking any scopes.
     */
    fun hasDriveScope(): Boolean {
        val signedInAccount: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(this)
        var hasScope = false
        if (signedInAccount != null) {
            val array = arrayOf(Scope("https://www.googleapis.com/auth/drive.appdata"))
            val set = HashSet<Scope>()
            Collections.addAll(set, *array)
            val grantedScopes = signedInAccount.grantedScopes
            if (HashSet(grantedScopes).containsAll(set)) {
                hasScope = true
            }
        }
        return hasScope
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // -1 is Activity.RESULT_OK, so a cancelled or failed sign-in starts no task.
        if (resultCode == -1) {
            // Building the client here covers a first sign-in made after onCreate, when
            // buildDriveService found no account.
            if (driveService == null && (requestCode == 10011 || requestCode == 10012)) buildDriveService()
            if (requestCode != 10011) {
                if (requestCode == 10012) {
                    val drive = driveService
                    // driveService is null if no account is signed in. The task is
                    // then skipped without notice.
                    if (drive != null) {
                        // lifecycleScope ties the task to this activity, so the task is cancelled
                        // if the activity is destroyed.
                        lifecycleScope.launch(Dispatchers.IO, block = RestoreUserDictTask(this, drive))
                    }
                }
            } else {
                val drive = driveService
                if (drive != null) {
                    lifecycleScope.launch(Dispatchers.IO, block = BackupUserDictTask(this, drive))
                }
            }
        }
        // The file-pick branch below runs for any resultCode, as long as data is non-null.
        super.onActivityResult(requestCode, resultCode, data)
        // A backup file picked from storage is restored
        if (requestCode == 10021 && data != null) {
            val uri: Uri? = data.data
            try {
                if (uri == null) {
                    DensityUtils.showToast(R.string.not_select_file)
                    return
                }
                if (TextUtils.isEmpty(uri.path)) {
                    DensityUtils.showToast(R.string.not_select_file)
                    return
                }
                // Any exception from opening the stream or from the import lands in the catch, so
                // a failed restore never shows the success toast.
                ImportBackup.importBackup(this.contentResolver.openInputStream(uri))
                DensityUtils.showToast(R.string.restore_success)
            } catch (e: Exception) {
                // If the exception has no message, Kotlin string concatenation appends the text
                // null.
                DensityUtils.showToast(ResourceHelper.getString2(R.string.restore_failed) + e.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backupButton = this.findViewById<View>(R.id.back_up) as Button
        restoreButton = this.findViewById<View>(R.id.back_re) as Button
        // Runs after the views are bound; if nobody has signed in before, driveService stays null
        // here.
        buildDriveService()
        backupButton?.setOnClickListener(ViewClickListener(this, 2))
        restoreButton?.setOnClickListener(ClickDispatcher(this, 1))
    }

    override fun getPageTitle(): String {
        val title: String = ResourceHelper.getString2(R.string.backup_title)
        return title
    }

    private fun buildDriveService() {
        val signedInAccount: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(this)
        if (signedInAccount != null) {
            // The credential asks only for the app-data scope, the same scope requested in
            // startSignIn and checked in hasDriveScope.
            val usingOAuth2 = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"))
            val email: String? = signedInAccount.email
            // An account without an email leaves the credential with no selected account.
            val selectedAccount: Account? = if (email == null) null else Account(email, "com.google")
            usingOAuth2.setSelectedAccount(selectedAccount)
            // The root URL can be overridden through the jalnovia.drive.url system property;
            // otherwise the library default is used.
            driveService = Drive.Builder(NetHttpTransport(), GsonFactory(), usingOAuth2).setRootUrl(System.getProperty("jalnovia.drive.url", Drive.DEFAULT_ROOT_URL)).setApplicationName(this.getString(R.string.app_name)).build()
        }
    }

    companion object {
        @JvmField
        val REQUEST_NONE: Int = 0
    }
}
