// Stand-in for Firestore's call header names (hosted database, not served): the user token and the
// app check token headers.
package app.headers;

import app.rpc.Metadata;

public final class AgreementSpanListener {
    public static final Metadata.Key AUTHORIZATION = new Metadata.Key("Authorization");
    public static final Metadata.Key APP_CHECK = new Metadata.Key("x-firebase-appcheck");
}
