/*
 * Keeps MeFragment's account section in step with Firebase sign-in state. On every auth change it
 * fills the account text and avatar and switches the signed-in and signed-out views. For a
 * signed-in user it stores the uid in AuthUtils.userId and re-attaches a Firestore listener on
 * that user's document. The listener hands snapshots to DocumentSnapshotListener, which fills
 * AuthUtils.cache, and signing out removes it. Text and visibility updates each check their view
 * for null, so the callback tolerates views that are not yet bound or no longer bound.
 */
package app.ui.account;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.pritaria.jalnovia.global.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import app.auth.AuthUtils;

public final class AuthStateUpdater implements FirebaseAuth.AuthStateListener {
    public final MeFragment fragment;

    public AuthStateUpdater(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        // There are three display cases. With no user, the text shows not_login and the avatar
        // shows the launcher icon. If the display name is null or empty, TextUtils.isEmpty sends
        // the email to the text and leaves the avatar unchanged. Otherwise the text shows the
        // display name and, when a photo URL exists, the avatar shows that photo.
        if (firebaseUser == null) {
            TextView textView = this.fragment.getAccountText();
            if (textView != null) {
                textView.setText(R.string.not_login);
            }
            ImageView imageView = this.fragment.getAvatarImage();
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.ic_launcher);
            }
        } else if (TextUtils.isEmpty(firebaseUser.getDisplayName())) {
            TextView textView2 = this.fragment.getAccountText();
            if (textView2 != null) {
                textView2.setText(firebaseUser.getEmail());
            }
        } else {
            TextView textView3 = this.fragment.getAccountText();
            if (textView3 != null) {
                textView3.setText(firebaseUser.getDisplayName());
            }
            Uri photoUrl = firebaseUser.getPhotoUrl();
            if (photoUrl != null) {
                // Glide picks the request manager of the fragment or activity that holds the avatar
                ImageView avatar = this.fragment.getAvatarImage();
                // CircleCrop crops the loaded photo to a circle before it is set on the avatar.
                Glide.with(avatar).load(photoUrl).apply(new RequestOptions().transform(new CircleCrop())).into(avatar);
            }
        }
        // The values are View constants, with 8 for GONE and 0 for VISIBLE. When signed out, the
        // account view, logout text, dead button and divider are hidden and the login text is
        // shown. When signed in, every one of these is reversed.
        if (firebaseUser == null) {
            View view = this.fragment.getAccountView();
            if (view != null) {
                view.setVisibility(8);
            }
            View view2 = this.fragment.getLogoutText();
            if (view2 != null) {
                view2.setVisibility(8);
            }
            View view3 = this.fragment.getDeadButton();
            if (view3 != null) {
                view3.setVisibility(8);
            }
            View view4 = this.fragment.getAccountDivider();
            if (view4 != null) {
                view4.setVisibility(8);
            }
            View view5 = this.fragment.getLoginText();
            if (view5 != null) {
                view5.setVisibility(0);
            }
        } else {
            View view6 = this.fragment.getAccountView();
            if (view6 != null) {
                view6.setVisibility(0);
            }
            View view7 = this.fragment.getLogoutText();
            if (view7 != null) {
                view7.setVisibility(0);
            }
            View view8 = this.fragment.getDeadButton();
            if (view8 != null) {
                view8.setVisibility(0);
            }
            View view9 = this.fragment.getAccountDivider();
            if (view9 != null) {
                view9.setVisibility(0);
            }
            View view10 = this.fragment.getLoginText();
            if (view10 != null) {
                view10.setVisibility(8);
            }
        }
        if (firebaseUser != null) {
            // This is set only for a signed-in user. A sign-out callback leaves the value
            // unchanged.
            AuthUtils.userId = firebaseUser.getUid();
            // Listen to the signed-in user's document in the "users" collection. The registration is
            // kept on the fragment so that a later signed-out callback can remove it.
            MeFragment meFragment2 = this.fragment;
            // Removing the earlier registration first keeps a single live snapshot listener per
            // fragment, even when the auth callback fires again for the same user.
            ListenerRegistration previous = meFragment2.getUserRegistration();
            if (previous != null) {
                previous.remove();
            }
            meFragment2.setUserRegistration(FirebaseFirestore.getInstance().collection("users").document(firebaseUser.getUid())
                    .addSnapshotListener(new DocumentSnapshotListener(meFragment2)));
            return;
        }
        // Signing out releases the stored listener. The field is not reset afterwards.
        ListenerRegistration registration = this.fragment.getUserRegistration();
        if (registration != null) {
            registration.remove();
        }
    }
}
