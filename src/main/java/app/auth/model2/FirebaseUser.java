package app.auth.model2;

import android.net.Uri;

import com.google.android.gms.internal.firebase_auth_api.zzadu;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.FirebaseApp;

import firebase.auth.internal.DefaultFirebaseUser;

import app.ui.MultiTypeHandler;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Parcelable user model. Apart from reauthenticate and linkWithCredential, all behaviour is left
 * to subclasses.
 */
public abstract class FirebaseUser extends AbstractSafeParcelable implements TokenHolder {

    public abstract String getUid();

    public abstract String getDisplayName();

    public abstract Uri getPhotoUrl();

    public abstract String getEmail();

    public abstract boolean isAnonymous();

    public abstract String getProviderId();

    public abstract FirebaseApp getFirebaseApp();

    public abstract DefaultFirebaseUser getTokenResult();

    public abstract DefaultFirebaseUser linkProviders(List list);

    /**
     * A null credential throws. A copy is sent, not the caller's credential. The call goes to the
     * FirebaseAuth instance of this user's app (the stand-in checks that this user is the
     * signed-in one).
     */
    public final Task<SignInResultData> reauthenticate(AuthCredential authCredential) {
        Preconditions.checkNotNull(authCredential);
        FirebaseAuth instance = FirebaseAuth.getInstance(getFirebaseApp());
        return instance.reauthenticate(getUid(), authCredential.copy());
    }

    /**
     * Links a copy of the credential to this user, through the FirebaseAuth instance of this
     * user's app (the stand-in links only to the signed-in user).
     */
    public final Task<SignInResultData> linkWithCredential(AuthCredential authCredential) {
        Preconditions.checkNotNull(authCredential);
        FirebaseAuth instance = FirebaseAuth.getInstance(getFirebaseApp());
        return instance.linkWithCredential(getUid(), authCredential.copy());
    }

    public abstract zzadu getAccessTokenData();

    public abstract void setAccessTokenData(zzadu zzaduVar);

    public abstract void setPendingEnrollments(ArrayList arrayList);

    public abstract String getTenantId();

    public abstract List<? extends TokenHolder> getProviderData();

    public abstract String getLastSignInTimestamp();

    public abstract String getCreationTimestamp();

    public abstract MultiTypeHandler getMetadata();

    public abstract List getEnrolledFactors();
}
