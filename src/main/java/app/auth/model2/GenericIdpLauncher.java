/*
 * Starts GenericIdpActivity with a bundle of extras fixed at construction. One method starts it
 * for sign-in and the other for linking, and they differ only in the intent action. The provider
 * id is read back from the same bundle.
 */
package app.auth.model2;

import launcher.ActivityLauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.internal.GenericIdpActivity;

public final class GenericIdpLauncher extends ActivityLauncher {

    public final Bundle extras;

    public GenericIdpLauncher(Bundle bundle) {
        this.extras = bundle;
    }

    public final String getProviderId() {
        // Bundle.getString returns null when the key is absent.
        return this.extras.getString("com.google.firebase.auth.KEY_PROVIDER_ID");
    }

    @Override
    public final void startSignIn(Activity activity) {
        Intent intent = new Intent("com.google.firebase.auth.internal.NONGMSCORE_SIGN_IN");
        // setClass plus setPackage keep the intent inside the calling app, and all stored extras
        // are copied onto it.
        intent.setClass(activity, GenericIdpActivity.class);
        intent.setPackage(activity.getPackageName());
        intent.putExtras(this.extras);
        activity.startActivity(intent);
    }

    public final void startLink(Activity activity) {
        Intent intent = new Intent("com.google.firebase.auth.internal.NONGMSCORE_LINK");
        intent.setClass(activity, GenericIdpActivity.class);
        intent.setPackage(activity.getPackageName());
        intent.putExtras(this.extras);
        activity.startActivity(intent);
    }
}
