/*
 * Routes clicks in MeFragment's account section to one of six outcomes, chosen by the action code
 * fixed at construction. Codes 0 and 4 open ArcStub36 and ArcStub29 only when
 * DensityUtils.isGoogleAuthAvailable() returns true, and otherwise show the google_auth_tip toast.
 * Code 1 opens the project web page, 2 opens ArcStub06 and 3 signs the current user out. Every
 * other code opens ResultBase. Each case reads the fragment's context when the click happens, so
 * the fragment must be attached at that moment.
 */
package app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pritaria.jalnovia.global.R;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;

import org.greenrobot.eventbus.EventBus;

import app.dispatch2.MultiCallbackHandler;
import app.dispatch2.IncisionTaskHandler;

import app.activity.LangActivity;

import app.activity.WebActivity;

import app.activity.FeedbackActivity;

import app.event.LogoutEvent;

import app.util.DensityUtils;

import app.stubs.ArcStub06;
import app.stubs.ArcStub29;
import app.stubs.ArcStub36;

import app.model2.ResultBase;

/**
 * One class serves several rows. The int code alone picks the behaviour, so callers must pass
 * codes that match the switch cases below.
 */
public final class AccountClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 4 select their own cases. Any other value, negatives included, falls through to
     * the default branch.
     */
    public final int action;
    public final MeFragment fragment;

    public AccountClickListener(MeFragment meFragment, int action) {
        this.action = action;
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MeFragment meFragment = this.fragment;
                if (DensityUtils.isGoogleAuthAvailable()) {
                    Context requireContext = meFragment.requireContext();
                    requireContext.startActivity(new Intent(requireContext, ArcStub36.class));
                    return;
                }
                DensityUtils.showToast(R.string.google_auth_tip);
                return;
            case 1:
                MeFragment meFragment2 = this.fragment;
                // A VIEW intent is tried first so that an installed app can open the page.
                // resolveActivity returns null when no app can handle it, and the same address is
                // then passed to WebActivity.startActivityIfResolvable.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://project.example/"));
                if (intent.resolveActivity(meFragment2.requireContext().getPackageManager()) != null) {
                    meFragment2.startActivity(intent);
                    return;
                } else {
                    WebActivity.startActivityIfResolvable(meFragment2.getContext(), "https://project.example/");
                    return;
                }
            case 2:
                MeFragment meFragment3 = this.fragment;
                int i2 = FeedbackActivity.DEFAULT_CODE;
                Context requireContext2 = meFragment3.requireContext();
                requireContext2.startActivity(new Intent(requireContext2, ArcStub06.class));
                return;
            case 3:
                MeFragment meFragment4 = this.fragment;
                // Signing out needs a signed-in user. Otherwise only the you_not_login toast
                // appears.
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                    // Returning here means no sign-out call is made and no LogoutEvent is posted.
                    DensityUtils.showToast(R.string.you_not_login);
                    return;
                }
                // The listeners are attached to the returned task. LogoutEvent is posted straight
                // after, without waiting for that task to succeed or fail.
                AuthUI.getInstance().signOut(meFragment4.requireContext())
                        .addOnSuccessListener(new MultiCallbackHandler(7)).addOnFailureListener(new IncisionTaskHandler(3));
                // Any subscriber registered on the default EventBus for LogoutEvent receives this
                // event.
                EventBus.getDefault().post(new LogoutEvent());
                return;
            case 4:
                MeFragment meFragment5 = this.fragment;
                if (DensityUtils.isGoogleAuthAvailable()) {
                    Context requireContext3 = meFragment5.requireContext();
                    requireContext3.startActivity(new Intent(requireContext3, ArcStub29.class));
                    return;
                }
                DensityUtils.showToast(R.string.google_auth_tip);
                return;
            // Reached by any code outside 0 to 4. getActivity() returns null when the fragment is
            // detached, so startActivity on it needs an attached fragment.
            default:
                MeFragment meFragment6 = this.fragment;
                Context activity = meFragment6.getActivity();
                int i4 = LangActivity.DEFAULT_CODE;
                activity.startActivity(new Intent(activity, ResultBase.class));
                return;
        }
    }
}
