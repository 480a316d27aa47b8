/*
 * Routes clicks on MeFragment's settings rows by the action code fixed at construction. Code 0
 * opens the agreement page through WebActivity, and code 3 starts the login flow only when no
 * Firebase user is signed in. Codes 1, 2 and 4, and every other code, each open one fixed screen:
 * ArcStub16, ArcStub35, ArcStub24 and ArcStub09 in that order.
 */
package app.ui.account;

import app.util.DensityUtils;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pritaria.jalnovia.global.R;
import com.google.firebase.auth.FirebaseAuth;

import app.activity.AboutActivity;

import app.activity.WebActivity;
import app.activity.TeachActivity;

import app.auth2.LoginActivity;


import app.stubs.ArcStub09;
import app.stubs.ArcStub16;
import app.stubs.ArcStub24;
import app.stubs.ArcStub35;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final MeFragment fragment;

    public SettingsClickListener(MeFragment meFragment, int action) {
        this.action = action;
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MeFragment meFragment = this.fragment;
                // The agreement page goes straight to WebActivity.startActivityIfResolvable, with
                // no attempt to open an external browser first.
                WebActivity.startActivityIfResolvable(meFragment.getContext(), "https://www.vendor.example/master/doc/agreement.html");
                return;
            case 1:
                MeFragment meFragment2 = this.fragment;
                // getActivity() and getContext() return null when the fragment is detached, and
                // requireContext() and requireActivity() throw IllegalStateException. These clicks
                // therefore assume the fragment is attached.
                Context activity = meFragment2.getActivity();
                activity.startActivity(new Intent(activity, ArcStub16.class));
                return;
            case 2:
                MeFragment meFragment3 = this.fragment;
                Context requireContext = meFragment3.requireContext();
                requireContext.startActivity(new Intent(requireContext, ArcStub35.class));
                return;
            case 3:
                MeFragment meFragment4 = this.fragment;
                // When a user is signed in, only the you_already_login toast is shown. The login
                // screen opens only when nobody is signed in.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    DensityUtils.showToast(R.string.you_already_login);
                    return;
                }
                FragmentActivity requireActivity = meFragment4.requireActivity();
                // LoginActivity.LoginNavigator.start receives the hosting activity rather than a
                // plain context.
                LoginActivity.LoginNavigator.start(requireActivity);
                return;
            case 4:
                MeFragment meFragment5 = this.fragment;
                Context activity2 = meFragment5.getActivity();
                int i4 = TeachActivity.DEFAULT_VALUE;
                activity2.startActivity(new Intent(activity2, ArcStub24.class));
                return;
            // Any code other than 0 to 4, negatives included, ends up here.
            default:
                MeFragment meFragment6 = this.fragment;
                Context context = meFragment6.getContext();
                int i5 = AboutActivity.DEFAULT_CODE;
                context.startActivity(new Intent(context, ArcStub09.class));
                return;
        }
    }
}
