// Stand-in for FirebaseUI Auth, whose sign-in service (Firebase Auth) is not served: builds the
// intent of the stand-in sign-in screen (KickoffActivity) for the chosen providers, and signs out.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AuthUI {
    public static final String GOOGLE_PROVIDER = "google.com";
    public static final String EMAIL_PROVIDER = "password";
    public static final Set<String> SUPPORTED_PROVIDERS =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(GOOGLE_PROVIDER, EMAIL_PROVIDER)));
    public static final Set<String> SUPPORTED_OAUTH_PROVIDERS =
            Collections.unmodifiableSet(new HashSet<>(Collections.singletonList(GOOGLE_PROVIDER)));
    static final String EXTRA_PROVIDERS = "extra_providers";

    private static final AuthUI instance = new AuthUI();

    public static AuthUI getInstance() {
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /**
     * Only Firebase Auth is signed out, and the returned task is already complete; the library
     * also signs out of Google sign-in and completes its task later.
     */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public class SignInIntentBuilder {
        private final List<IdpConfig> providers = new ArrayList<>();

        /**
         * Duplicate provider ids are kept here; the library throws IllegalArgumentException when a
         * provider is set twice.
         */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            providers.addAll(idpConfigs);
            return this;
        }

        public Intent build() {
            Context app;
            try {
                app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            ArrayList<Bundle> configs = new ArrayList<>();
            for (IdpConfig config : providers.isEmpty() ? Collections.singletonList(new IdpConfig.EmailBuilder().build()) : providers) {
                Bundle bundle = new Bundle(config.params);
                bundle.putString("provider", config.providerId);
                configs.add(bundle);
            }
            return new Intent(app, KickoffActivity.class).putParcelableArrayListExtra(EXTRA_PROVIDERS, configs);
        }
    }

    public static final class IdpConfig {
        final String providerId;
        final Bundle params;

        IdpConfig(String providerId, Bundle params) {
            this.providerId = providerId;
            this.params = params;
        }

        public String getProviderId() {
            return providerId;
        }

        public static final class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig(GOOGLE_PROVIDER, new Bundle());
            }
        }

        public static final class EmailBuilder {
            private final Bundle params = new Bundle();

            public EmailBuilder setAllowNewAccounts(boolean allow) {
                params.putBoolean("extra_allow_new_emails", allow);
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig(EMAIL_PROVIDER, params);
            }
        }
    }
}
