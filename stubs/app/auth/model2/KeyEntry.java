// Stand-in for a library-internal second factor other than a phone (not in this tree): its id and display name.
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeyEntry extends AuthCredentialJson {
    public static final Parcelable.Creator<KeyEntry> CREATOR = new Parcelable.Creator<KeyEntry>() {
        @Override
        public KeyEntry createFromParcel(Parcel in) {
            return new KeyEntry(in.readString(), in.readString());
        }

        @Override
        public KeyEntry[] newArray(int size) {
            return new KeyEntry[size];
        }
    };

    public final String uid;
    public final String displayName;

    public KeyEntry(String uid, String displayName) {
        this.uid = uid;
        this.displayName = displayName;
    }

    @Override
    public String getProvider() {
        return "totp";
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("uid", uid);
            json.putOpt("displayName", displayName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uid);
        out.writeString(displayName);
    }
}
