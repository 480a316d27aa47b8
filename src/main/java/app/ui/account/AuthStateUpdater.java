package app.ui.account;

import OooOOOo.OooO0o_2;

import android.app.Activity;
import android.app.FragmentManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.OooO0O0_2;
import com.bumptech.glide.OooOo00_2;
import com.pritaria.jalnovia.global.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.OooO00o_2;
import com.google.firebase.firestore.OooO0OO_2;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import o000o0OO.o000O00O_2;
import o000o0OO.o000O_2;

import o000oo00.o0OoOo0;

import app.auth.AuthUtils;

import app.time.o000O0_2;

import app.auth.model2.o0O000_2;

import o00ooOO0.o0O00OO_2;
import o00ooOO0.o0OoO00O_2;

import o00ooOOo.b0;
import o00ooOOo.f0;
import o00ooOOo.i0;
import o00ooOOo.l0;
import o00ooOOo.m0;
import o00ooOOo.y0;
import o00ooOOo.z0;

import o00ooOoO.l1;
import o00ooOoO.p1;
import o00ooOoO.w1;

import o00ooo0O.oo0oOO0_2;

/**
 * Reacts to FirebaseAuth state changes for MeFragment. It fills in the name and avatar, toggles
 * the account rows, and starts or stops listening to the user's "users" document.
 */
public final class AuthStateUpdater implements FirebaseAuth.OooO00o_2 {
    public final MeFragment fragment;

    public AuthStateUpdater(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void OooO00o(FirebaseAuth firebaseAuth) {
        // A null firebaseUser is treated as signed out by every branch below.
        o0O000_2 firebaseUser = firebaseAuth.OooO0o;
        if (firebaseUser == null) {
            // Any view field on the fragment may be null, so every write to a view is guarded.
            TextView textView = this.fragment.nameView;
            if (textView != null) {
                textView.setText(R.string.not_login);
            }
            ImageView imageView = this.fragment.avatarView;
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.ic_launcher);
            }
        } else if (TextUtils.isEmpty(firebaseUser.Oooo0o())) {
            TextView textView2 = this.fragment.nameView;
            if (textView2 != null) {
                textView2.setText(firebaseUser.Oooo0oO());
            }
        } else {
            TextView textView3 = this.fragment.nameView;
            if (textView3 != null) {
                textView3.setText(firebaseUser.Oooo0o());
            }
            Uri photoUrl = firebaseUser.OoooO00();
            // Without a photo URL, the avatar keeps whatever image it already shows.
            if (photoUrl != null) {
                MeFragment meFragment = this.fragment;
                View view = meFragment.avatarView;
                // Pick the request manager scoped to the fragment or activity hosting the avatar view
                o000O_2 retriever = OooO0O0_2.OooO0OO(view.getContext());
                com.bumptech.glide.OooOo_2 requestManager;
                // When o0OoOo0.OooO0oO() holds, the scoped lookup is skipped and the application
                // context's request manager is used.
                if (!o0OoOo0.OooO0oO()) {
                    if (view.getContext() == null) {
                        throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
                    }
                    Activity activity = o000O_2.OooO00o(view.getContext());
                    if (activity != null) {
                        if (activity instanceof FragmentActivity) {
                            FragmentActivity fragmentActivity = (FragmentActivity) activity;
                            // The view-to-fragment map is cleared both before it is filled and
                            // after the walk, so no view or fragment reference is kept past this
                            // lookup.
                            retriever.OooO0o.clear();
                            o000O_2.OooO0OO(fragmentActivity.getSupportFragmentManager().Oooo00o(), retriever.OooO0o);
                            View content = fragmentActivity.findViewById(android.R.id.content);
                            Fragment supportFragment = null;
                            // Walks from the avatar view up through its parents. It stops at
                            // android.R.id.content, at the first view registered to a fragment, or
                            // at a parent that is not a View. Because the first match wins, the
                            // innermost owning fragment is chosen.
                            for (; !view.equals(content); view = (View) view.getParent()) {
                                supportFragment = retriever.OooO0o.getOrDefault(view, null);
                                if (supportFragment != null || !(view.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            retriever.OooO0o.clear();
                            // A view with no owning fragment is scoped to the activity instead.
                            if (supportFragment != null) {
                                requestManager = retriever.OooO0oO(supportFragment);
                            } else {
                                requestManager = retriever.OooO0oo(fragmentActivity);
                            }
                        } else {
                            // Activities that are not a FragmentActivity get the same walk over
                            // platform android.app.Fragment instances.
                            retriever.OooO0oO.clear();
                            retriever.OooO0O0(activity.getFragmentManager(), retriever.OooO0oO);
                            View content = activity.findViewById(android.R.id.content);
                            android.app.Fragment platformFragment = null;
                            for (; !view.equals(content); view = (View) view.getParent()) {
                                platformFragment = retriever.OooO0oO.getOrDefault(view, null);
                                if (platformFragment != null || !(view.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            retriever.OooO0oO.clear();
                            if (platformFragment == null) {
                                requestManager = retriever.OooO0o0(activity);
                            } else {
                                // A fragment that is not attached to an activity is rejected
                                // before any load starts.
                                if (platformFragment.getActivity() == null) {
                                    throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                                }
                                if (!o0OoOo0.OooO0oO()) {
                                    if (platformFragment.getActivity() != null) {
                                        o000O00O_2 waiter = retriever.OooO;
                                        platformFragment.getActivity();
                                        waiter.OooO0OO();
                                    }
                                    FragmentManager childFragmentManager = platformFragment.getChildFragmentManager();
                                    requestManager = retriever.OooO0Oo(platformFragment.getActivity(), childFragmentManager,
                                            platformFragment, platformFragment.isVisible());
                                } else {
                                    requestManager = retriever.OooO0o(platformFragment.getActivity().getApplicationContext());
                                }
                            }
                        }
                    } else {
                        // A context with no Activity behind it uses the application context.
                        requestManager = retriever.OooO0o(view.getContext().getApplicationContext());
                    }
                } else {
                    requestManager = retriever.OooO0o(view.getContext().getApplicationContext());
                }
                OooOo00_2 request = new OooOo00_2<>(requestManager.OooOOO0, requestManager, Drawable.class,
                        requestManager.OooOOO).OooOooo(photoUrl);
                o000o00.OooOo_2 transformation = new o000o00.OooOo_2();
                OooOo00_2 avatarRequest = request.OooOoO0((o000o0o.o0OoOo0) new o000o0o.o0OoOo0().OooOo0O(transformation, true));
                // avatarView is read again here because the walk above moved view up the
                // hierarchy.
                ImageView imageView4 = meFragment.avatarView;
                avatarRequest.OooOoo0(imageView4);
            }
        }
        // Visibility values 8 and 0 are View.GONE and View.VISIBLE. When signed out, only the
        // login row shows. When signed in, the account, logout, delete-account and divider rows
        // show, and the login row is hidden.
        if (firebaseUser == null) {
            View view = this.fragment.accountView;
            if (view != null) {
                view.setVisibility(8);
            }
            View view2 = this.fragment.logoutView;
            if (view2 != null) {
                view2.setVisibility(8);
            }
            View view3 = this.fragment.deleteAccountView;
            if (view3 != null) {
                view3.setVisibility(8);
            }
            View view4 = this.fragment.accountDivider;
            if (view4 != null) {
                view4.setVisibility(8);
            }
            View view5 = this.fragment.loginView;
            if (view5 != null) {
                view5.setVisibility(0);
            }
        } else {
            View view6 = this.fragment.accountView;
            if (view6 != null) {
                view6.setVisibility(0);
            }
            View view7 = this.fragment.logoutView;
            if (view7 != null) {
                view7.setVisibility(0);
            }
            View view8 = this.fragment.deleteAccountView;
            if (view8 != null) {
                view8.setVisibility(0);
            }
            View view9 = this.fragment.accountDivider;
            if (view9 != null) {
                view9.setVisibility(0);
            }
            View view10 = this.fragment.loginView;
            if (view10 != null) {
                view10.setVisibility(8);
            }
        }
        if (firebaseUser != null) {
            AuthUtils.userId = firebaseUser.OoooO();
            // Listen to the signed-in user's document in the "users" collection
            o0O00OO_2 component = o000O0_2.OooO0Oo().OooO0O0(o0O00OO_2.class);
            OooO0o_2.OooOooO(component, "Firestore component is not present.");
            FirebaseFirestore firestore;
            // Creates the "(default)" FirebaseFirestore instance on first use. The lock keeps two
            // callers from creating and storing separate instances.
            synchronized (component) {
                firestore = (FirebaseFirestore) component.OooO00o.get("(default)");
                if (firestore == null) {
                    firestore = FirebaseFirestore.OooO00o(component.OooO0OO, component.OooO0O0, component.OooO0Oo,
                            component.OooO0o0, component.OooO0o);
                    component.OooO00o.put("(default)", firestore);
                }
            }
            // Double-checked creation of the client. The field is read again under the OooO0O0
            // lock, so only one m0 is ever built per instance.
            if (firestore.OooO0oo == null) {
                synchronized (firestore.OooO0O0) {
                    if (firestore.OooO0oo == null) {
                        OooO0OO_2 settings = firestore.OooO0oO;
                        f0 databaseInfo = new f0(firestore.OooO0O0, firestore.OooO0OO, settings.OooO00o, settings.OooO0O0);
                        firestore.OooO0oo = new m0(firestore.OooO00o, databaseInfo, settings, firestore.OooO0Oo,
                                firestore.OooO0o0, firestore.OooO0o, firestore.OooO);
                    }
                }
            }
            w1 usersPath = w1.OooOOOO("users");
            y0 usersQuery = y0.OooO00o(usersPath);
            // Collection paths need an odd number of segments; "users" has 1.
            if (usersPath.OooOO0O() % 2 != 1) {
                throw new IllegalArgumentException(new StringBuilder("Invalid collection reference. Collection references must have an odd number of segments, but ")
                        .append(usersPath.OooO0OO()).append(" has ").append(usersPath.OooOO0O()).toString());
            }
            String uid = firebaseUser.OoooO();
            OooO0o_2.OooOooO(uid, "Provided document path must not be null.");
            w1 basePath = usersQuery.OooO0o0;
            l1 relativePath = w1.OooOOOO(uid);
            // The document path is the collection segments followed by the uid segments. For
            // example, "users" plus "abc" gives 2 segments, which is even and valid. An odd total
            // is rejected below.
            ArrayList list = new ArrayList<>(basePath.OooOOO0);
            list.addAll(relativePath.OooOOO0);
            w1 documentPath = (w1) basePath.OooO0oO(list);
            if (documentPath.OooOO0O() % 2 != 0) {
                throw new IllegalArgumentException(new StringBuilder("Invalid document reference. Document references must have an even number of segments, but ")
                        .append(documentPath.OooO0OO()).append(" has ").append(documentPath.OooOO0O()).toString());
            }
            p1 documentKey = new p1(documentPath);
            OooO00o_2 documentReference = new OooO00o_2(documentKey, firestore);
            MeFragment meFragment2 = this.fragment;
            DocumentSnapshotListener documentSnapshotListener = new DocumentSnapshotListener(meFragment2);
            Executor executor = oo0oOO0_2.OooO00o;
            OooO0o_2.OooOooO(executor, "Provided executor must not be null.");
            i0.OooO00o_2 listenOptions = new i0.OooO00o_2();
            listenOptions.OooO00o = false;
            listenOptions.OooO0O0 = false;
            o0OoO00O_2 snapshotHandler = new o0OoO00O_2(documentReference, documentSnapshotListener);
            // The handler is wrapped with the executor, and snapshots for the query on documentKey
            // reach DocumentSnapshotListener through it.
            b0 asyncListener = new b0<>(executor, snapshotHandler);
            y0 documentQuery = y0.OooO00o(documentKey.OooOOO0);
            m0 client = firestore.OooO0oo;
            synchronized (client.OooO0Oo.OooO00o) {
            }
            z0 queryListener = new z0(documentQuery, listenOptions, asyncListener);
            client.OooO0Oo.OooO0O0(new l0(client, queryListener, 0));
            // The registration is kept on the fragment so that a later signed-out callback can
            // remove it.
            meFragment2.userRegistration = new o00OOOoO.OooOOO0_2(firestore.OooO0oo, queryListener, asyncListener);
            return;
        }
        // Signing out releases the stored listener through OooO0OO(). The field is not reset
        // afterwards.
        o00OOOoO.OooOOO0_2 registration = this.fragment.userRegistration;
        if (registration != null) {
            registration.OooO0OO();
        }
    }
}
