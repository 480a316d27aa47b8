package app.ui.account;

import com.google.firebase.firestore.OooO0O0_2;

import java.util.HashMap;
import java.util.Objects;

import app.auth.AuthUtils;

import o00ooOO0.o0O00O0o_2;
import o00ooOO0.o0O00O_2;
import o00ooOO0.o0O00o00_2;

import o00ooOoO.n1;

/**
 * Receives snapshots of the signed-in user's document, as registered by AuthStateUpdater, and
 * replaces AuthUtils.cache on every call.
 */
public final class DocumentSnapshotListener implements o0O00O_2 {
    public final MeFragment fragment;

    public DocumentSnapshotListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void OooO00o(Object value, OooO0O0_2 error) {
        o0O00O0o_2 snapshot = (o0O00O0o_2) value;
        // An error or a missing snapshot sets the cache to a new empty map, so fields read earlier
        // do not survive.
        if (error != null || snapshot == null) {
            AuthUtils.cache = new HashMap<>();
            return;
        }
        n1 document = snapshot.OooO0OO;
        // A snapshot that carries no document gets the same empty cache.
        if (document == null) {
            AuthUtils.cache = new HashMap<>();
            return;
        }
        // Cache the user's document fields, or an empty map when they cannot be read
        o0O00o00_2 writer = new o0O00o00_2(snapshot.OooO00o);
        HashMap<String, Object> map = null;
        HashMap<String, Object> data = writer.OooO00o(document.OooO00o().OooO0Oo().OoooOoO().Oooo0OO());
        // A null conversion result becomes an empty map, so this listener never stores null in the
        // cache.
        if (data == null) {
            data = new HashMap<>();
        }
        AuthUtils.cache = data;
        o0O00o00_2 writer2 = new o0O00o00_2(snapshot.OooO00o);
        n1 document2 = snapshot.OooO0OO;
        Objects.toString(document2 != null ? writer2.OooO00o(document2.OooO00o().OooO0Oo().OoooOoO().Oooo0OO()) : map);
    }
}
