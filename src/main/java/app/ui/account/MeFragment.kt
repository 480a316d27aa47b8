/*
 * Builds the account screen. onCreateView inflates frag_me, looks up the rows, registers an
 * AuthStateUpdater with FirebaseAuth and attaches click handlers. onDestroy releases the auth
 * listener, plus an Rx subscription and a Firestore registration when those are set. The auth
 * listener is kept in a field because FirebaseAuth removes only the same instance it was given.
 * Clicks go through two listener classes, AccountClickListener and SettingsClickListener, each
 * built from this fragment and an index.
 */
package app.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pritaria.jalnovia.global.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ListenerRegistration
import io.reactivex.disposables.Disposable

class MeFragment : Fragment() {
    var subscription: Disposable? = null
    var authListener: AuthStateUpdater? = null
    var accountView: View? = null
    var accountDivider: View? = null
    var userRegistration: ListenerRegistration? = null
    var versionText: TextView? = null
    var deadButton: TextView? = null
    var loginText: TextView? = null
    var logoutText: TextView? = null
    var feedText: TextView? = null
    var vipInfoView: View? = null
    var teachText: TextView? = null
    var aboutView: View? = null
    var agreementView: View? = null
    var privacyText: TextView? = null
    var adapterView: View? = null
    var backText: TextView? = null
    var accountText: TextView? = null
    var languageText: TextView? = null
    var avatarImage: ImageView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.frag_me, container, false)

        // These casts throw if an id is missing from frag_me or has another view type. The plain
        // lookups for vip_info, me_about, me_agreement, view_adapter and me_privacy return null
        // instead and are reached through safe calls.
        versionText = rootView.findViewById<View>(R.id.me_version_tv) as TextView
        avatarImage = rootView.findViewById<View>(R.id.photo_user) as ImageView
        accountText = rootView.findViewById<View>(R.id.me_account_tv) as TextView
        vipInfoView = rootView.findViewById(R.id.vip_info)
        feedText = rootView.findViewById<View>(R.id.me_feed_tv) as TextView
        logoutText = rootView.findViewById<View>(R.id.me_logout_tv) as TextView
        deadButton = rootView.findViewById<View>(R.id.me_dead_btn) as TextView
        loginText = rootView.findViewById<View>(R.id.me_login_tv) as TextView
        backText = rootView.findViewById<View>(R.id.me_back_tv) as TextView
        teachText = rootView.findViewById<View>(R.id.me_teach) as TextView
        languageText = rootView.findViewById<View>(R.id.lang_setting) as TextView
        aboutView = rootView.findViewById(R.id.me_about)
        agreementView = rootView.findViewById(R.id.me_agreement)
        adapterView = rootView.findViewById(R.id.view_adapter)
        privacyText = rootView.findViewById(R.id.me_privacy)

        // firebase监听
        authListener?.let { FirebaseAuth.getInstance().removeAuthStateListener(it) }
        authListener = AuthStateUpdater(this)
        val instance = FirebaseAuth.getInstance()
        val listener = authListener!!
        instance.addAuthStateListener(listener)

        versionText?.text = "1.1.1"

        // Across these twelve views each class receives every index from 0 to 5 exactly once, so
        // within one class an index identifies a single row; a new row needs an index not yet
        // taken in its class.
        vipInfoView?.setOnClickListener(AccountClickListener(this, 0))
        adapterView?.setOnClickListener(SettingsClickListener(this, 1))
        feedText?.setOnClickListener(AccountClickListener(this, 2))
        deadButton?.setOnClickListener(SettingsClickListener(this, 2))
        logoutText?.setOnClickListener(AccountClickListener(this, 3))
        loginText?.setOnClickListener(SettingsClickListener(this, 3))
        backText?.setOnClickListener(AccountClickListener(this, 4))
        teachText?.setOnClickListener(SettingsClickListener(this, 4))
        languageText?.setOnClickListener(AccountClickListener(this, 5))
        aboutView?.setOnClickListener(SettingsClickListener(this, 5))
        agreementView?.setOnClickListener(SettingsClickListener(this, 0))
        privacyText?.setOnClickListener(AccountClickListener(this, 1))

        return rootView
    }

    /**
     * Teardown happens in onDestroy rather than onDestroyView, so the auth listener stays
     * registered while the view is gone; the removal at the start of onCreateView keeps that from
     * doubling up.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Both are skipped by the safe calls while still null, and userRegistration is set back to
        // null once removed.
        subscription?.dispose()
        userRegistration?.remove()
        userRegistration = null
        if (authListener != null) {
            FirebaseAuth.getInstance().removeAuthStateListener(authListener!!)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
