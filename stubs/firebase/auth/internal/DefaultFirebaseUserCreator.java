// Stand-in for a library-internal parcel creator (not in this tree): reads back the twelve fields that
// DefaultFirebaseUser writes.
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzadu;

import java.util.ArrayList;

import app.auth.model2.WebSignInCredential;

public final class DefaultFirebaseUserCreator implements Parcelable.Creator<DefaultFirebaseUser> {
    @Override
    public DefaultFirebaseUser createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzadu accessData = null;
        ProviderUserInfo userInfo = null;
        String uid = null;
        String className = null;
        ArrayList<ProviderUserInfo> data = null;
        ArrayList<String> ids = null;
        String version = null;
        Boolean anonymous = null;
        TimeWindow window = null;
        boolean emailVerified = false;
        WebSignInCredential credential = null;
        MultiItemResponse multiFactorInfo = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: accessData = SafeParcelReader.createParcelable(parcel, header, zzadu.CREATOR); break;
                case 2: userInfo = SafeParcelReader.createParcelable(parcel, header, ProviderUserInfo.CREATOR); break;
                case 3: uid = SafeParcelReader.createString(parcel, header); break;
                case 4: className = SafeParcelReader.createString(parcel, header); break;
                case 5: data = SafeParcelReader.createTypedList(parcel, header, ProviderUserInfo.CREATOR); break;
                case 6: ids = SafeParcelReader.createStringList(parcel, header); break;
                case 7: version = SafeParcelReader.createString(parcel, header); break;
                case 8: anonymous = SafeParcelReader.readBooleanObject(parcel, header); break;
                case 9: window = SafeParcelReader.createParcelable(parcel, header, TimeWindow.CREATOR); break;
                case 10: emailVerified = SafeParcelReader.readBoolean(parcel, header); break;
                case 11: credential = SafeParcelReader.createParcelable(parcel, header, WebSignInCredential.CREATOR); break;
                case 12: multiFactorInfo = SafeParcelReader.createParcelable(parcel, header, MultiItemResponse.CREATOR); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DefaultFirebaseUser(accessData, userInfo, uid, className, data, ids, version, anonymous, window,
                emailVerified, credential, multiFactorInfo);
    }

    @Override
    public DefaultFirebaseUser[] newArray(int size) {
        return new DefaultFirebaseUser[size];
    }
}
