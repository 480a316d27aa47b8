/*
 * Represents a signed-in user assembled from a list of provider records, with one record chosen as
 * the primary info that most getters read from. linkProviders splits the list into providerData,
 * which holds every record, and providerIds, which holds the tokens of records other than
 * "firebase", and picks the primary record. isAnonymous derives a flag from the record count and
 * the token's sign-in provider claim and caches it. getLastSignInTimestamp and
 * getCreationTimestamp read accessTokenData directly, so it must be set before they are called.
 */
package firebase.auth.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.ui.MultiTypeHandler;

import com.google.android.gms.internal.firebase_auth_api.zzadu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.android.gms.common.internal.Preconditions;

import app.auth.model2.AuthCredentialJson;
import app.auth.model2.FirebaseUser;
import app.auth.model2.KeyEntry;
import app.auth.model2.PhoneMultiFactorInfo;
import app.auth.model2.TokenHolder;
import app.auth.model2.WebSignInCredential;

import app.time.ApiKeyConfig;

import com.google.firebase.FirebaseApp;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DefaultFirebaseUser extends FirebaseUser {

    public static final Parcelable.Creator<DefaultFirebaseUser> CREATOR = new DefaultFirebaseUserCreator();

    /**
     * Token data; getTenantId and isAnonymous decode its zze() value as a token and read the
     * "firebase" entry of its claims.
     */
    public zzadu accessTokenData;

    /**
     * Primary provider record: the entry whose token is "firebase", otherwise the first linked
     * entry.
     */
    public ProviderUserInfo firebaseUserInfo;

    public final String uid;
    public String className;
    /**
     * Every linked record, including the primary one; isAnonymous uses its size.
     */
    public List providerData;
    /**
     * Tokens of the records other than "firebase" only, returned by getEnrolledFactors.
     */
    public List providerIds;
    public String version;
    /**
     * Null until isAnonymous first runs; once false it stays false, while true is recomputed on
     * every call.
     */
    public Boolean cachedAnonymous;
    public TimeWindow expiryWindow;
    public boolean emailVerified;
    public WebSignInCredential credential;
    public MultiItemResponse multiFactorInfo;

    /**
     * The uid comes from config.name after config.validate(), and className and version are
     * fixed. providers must be non-empty unless firebaseUserInfo is already set, because
     * linkProviders falls back to its first entry.
     */
    public DefaultFirebaseUser(ApiKeyConfig config, ArrayList providers) {
        Preconditions.checkNotNull(config);
        config.validate();
        this.uid = config.name;
        this.className = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        this.version = "2";

        linkProviders(providers);
    }

    @Override
    public final Uri getPhotoUrl() {
        ProviderUserInfo userInfo = this.firebaseUserInfo;

        // Parses lazily: photoUri is filled from photoUrl only when the URL is non-empty and not
        // yet parsed, and stays null for a null or empty URL.
        if (!TextUtils.isEmpty(userInfo.photoUrl) && userInfo.photoUri == null) {
            userInfo.photoUri = Uri.parse(userInfo.photoUrl);
        }
        return userInfo.photoUri;
    }

    @Override
    public final String getTenantId() {
        zzadu accessData = this.accessTokenData;
        if (accessData != null && accessData.zze() != null) {
            // The "firebase" claim is itself a map whose "tenant" value is returned; null comes
            // back when the token data, its zze() value or that map is absent.
            Map firebaseClaims = (Map) TokenResultFactory.fromToken(accessData.zze()).claims.get("firebase");
            if (firebaseClaims != null) {
                return (String) firebaseClaims.get("tenant");
            }
        }
        return null;
    }

    @Override
    public final boolean isAnonymous() {
        Boolean anonymous = this.cachedAnonymous;
        if (anonymous == null || anonymous) {
            String signInProvider;
            zzadu accessData = this.accessTokenData;
            // No token data gives an empty provider string and a token without a "firebase" map
            // gives null; neither equals "custom", so both leave the flag to the record count.
            if (accessData != null) {
                Map firebaseClaims = (Map) TokenResultFactory.fromToken(accessData.zze()).claims.get("firebase");
                if (firebaseClaims != null) {
                    signInProvider = (String) firebaseClaims.get("sign_in_provider");
                } else {
                    signInProvider = null;
                }
            } else {
                signInProvider = "";
            }

            boolean anonymousFlag = true;

            // Example: providerData of size 2 gives false; size 1 with sign_in_provider "custom"
            // gives false; size 1 with any other or no provider gives true.
            if (this.providerData.size() > 1 || (signInProvider != null && signInProvider.equals("custom"))) {
                anonymousFlag = false;
            }

            this.cachedAnonymous = anonymousFlag;
        }
        return this.cachedAnonymous;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from beginObjectHeader must be passed to finishObjectHeader after the last field, and every field
        // is written between the two calls.
        int length = SafeParcelWriter.beginObjectHeader(parcel);

        // Ids 1 to 12 fix each field's slot in the parcel; the false arguments make a null value
        // be left out rather than written as an empty field.
        SafeParcelWriter.writeParcelable(parcel, 1, this.accessTokenData, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.firebaseUserInfo, flags, false);
        SafeParcelWriter.writeString(parcel, 3, this.uid, false);
        SafeParcelWriter.writeString(parcel, 4, this.className, false);
        SafeParcelWriter.writeTypedList(parcel, 5, this.providerData, false);
        SafeParcelWriter.writeStringList(parcel, 6, this.providerIds, false);
        SafeParcelWriter.writeString(parcel, 7, this.version, false);

        // field 8 header: size 4 in the upper half, id 8 in the lower half
        Boolean anonymous = isAnonymous();
        // isAnonymous returns a primitive boolean, so this check always passes and field 8 is
        // always written, as a header int followed by 1 or 0.
        if (anonymous != null) {
            parcel.writeInt(262152);
            parcel.writeInt(anonymous ? 1 : 0);
        }

        SafeParcelWriter.writeParcelable(parcel, 9, this.expiryWindow, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 10, this.emailVerified);
        SafeParcelWriter.writeParcelable(parcel, 11, this.credential, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.multiFactorInfo, flags, false);

        SafeParcelWriter.finishObjectHeader(parcel, length);
    }

    /**
     * Takes every field as given, without the config check or provider splitting of the other
     * constructor; the lists are stored as passed and cachedAnonymous may be null.
     */
    public DefaultFirebaseUser(zzadu accessData,
                        ProviderUserInfo userInfo,
                        String uid,
                        String className,
                        ArrayList data,
                        ArrayList ids,
                        String version,
                        Boolean anonymous,
                        TimeWindow window,
                        boolean emailVerifiedFlag,
                        WebSignInCredential credential,
                        MultiItemResponse multiFactorInfo) {
        this.accessTokenData = accessData;
        this.firebaseUserInfo = userInfo;
        this.uid = uid;
        this.className = className;
        this.providerData = data;
        this.providerIds = ids;
        this.version = version;
        this.cachedAnonymous = anonymous;
        this.expiryWindow = window;
        this.emailVerified = emailVerifiedFlag;
        this.credential = credential;
        this.multiFactorInfo = multiFactorInfo;
    }

    /**
     * The string getters here each read one fixed field of the primary record: getToken its
     * providerId, getUid its phoneNumber, getProviderId its displayName, getDisplayName its email
     * and getEmail its userId; each needs firebaseUserInfo to be set.
     */
    @Override
    public final String getToken() { return this.firebaseUserInfo.providerId; }

    @Override
    public final String getUid() { return this.firebaseUserInfo.phoneNumber; }

    @Override
    public final String getProviderId() { return this.firebaseUserInfo.displayName; }

    @Override
    public final String getDisplayName() { return this.firebaseUserInfo.email; }

    @Override
    public final MultiTypeHandler getMetadata() {
        return new MultiTypeHandler(this);
    }

    @Override
    public final String getEmail() { return this.firebaseUserInfo.userId; }

    @Override
    public final List<? extends TokenHolder> getProviderData() { return this.providerData; }

    /**
     * Looks the app up by the name held in uid, which the config constructor copied from
     * config.name.
     */
    @Override
    public final FirebaseApp getFirebaseApp() { return FirebaseApp.getInstance(this.uid); }

    @Override
    public final DefaultFirebaseUser getTokenResult() {
        // Forcing the cache to false makes every later isAnonymous call return false without
        // recomputing.
        this.cachedAnonymous = false;
        return this;
    }

    @Override
    public final synchronized DefaultFirebaseUser linkProviders(List providers) {
        // Both lists are replaced rather than appended to, but firebaseUserInfo is not reset, so
        // an earlier primary record survives when the new list has no "firebase" entry. Example:
        // tokens "firebase" then "google.com" make the first entry primary, providerIds hold only
        // "google.com" and providerData both entries. An empty list with no earlier primary record
        // makes get(0) throw IndexOutOfBoundsException.
        Preconditions.checkNotNull(providers);
        this.providerData = new ArrayList(providers.size());
        this.providerIds = new ArrayList(providers.size());

        for (int i = 0; i < providers.size(); i++) {
            TokenHolder tokenHolder = (TokenHolder) providers.get(i);
            // Each entry must be a ProviderUserInfo with a non-null token, or the cast or the
            // equals call throws.
            if (tokenHolder.getToken().equals("firebase")) {
                this.firebaseUserInfo = (ProviderUserInfo) tokenHolder;
            } else {
                this.providerIds.add(tokenHolder.getToken());
            }
            this.providerData.add((ProviderUserInfo) tokenHolder);
        }
        if (this.firebaseUserInfo == null)
            this.firebaseUserInfo = (ProviderUserInfo) this.providerData.get(0);

        return this;
    }

    @Override
    public final zzadu getAccessTokenData() { return this.accessTokenData; }

    @Override
    public final void setAccessTokenData(zzadu accessData) {
        // Null is rejected, so this setter cannot clear the token data once it is set.
        Preconditions.checkNotNull(accessData);
        this.accessTokenData = accessData;
    }

    @Override
    public final void setPendingEnrollments(ArrayList data) {
        MultiItemResponse ret;
        // An empty list clears the multi-factor info to null instead of storing an empty response.
        if (data.isEmpty()) {
            ret = null;
        } else {
            ArrayList phoneFactors = new ArrayList();
            ArrayList keyEntries = new ArrayList();
            // Entries that are neither PhoneMultiFactorInfo nor KeyEntry are dropped; if none
            // match, a response with two empty lists is still stored.
            for (AuthCredentialJson factor : (ArrayList<AuthCredentialJson>) data) {
                if (factor instanceof PhoneMultiFactorInfo) {
                    phoneFactors.add((PhoneMultiFactorInfo) factor);
                } else if (factor instanceof KeyEntry) {
                    keyEntries.add((KeyEntry) factor);
                }
            }
            ret = new MultiItemResponse(phoneFactors, keyEntries);
        }

        this.multiFactorInfo = ret;
    }

    @Override
    public final String getLastSignInTimestamp() { return this.accessTokenData.zze(); }

    @Override
    public final String getCreationTimestamp() { return this.accessTokenData.zzh(); }

    @Override
    public final List getEnrolledFactors() { return this.providerIds; }
}
