// Stand-in for Firebase Instance ID's instance (not in this build; the library keeps these parts
// private): the token store every instance shares, the Firebase app registry the instance belongs
// to, and the app's metadata. The names are those its callers use.
package com.google.firebase.iid;

import app.time.ApiKeyConfig;
import app.token.TokenHolder;

public class FirebaseInstanceId {
    public static OooO00o_2 OooOO0;

    public ApiKeyConfig OooO0O0;
    public TokenHolder OooO0OO;
}
