/*
 * Stores a signed-in account and its sign-in options as JSON strings in one private
 * SharedPreferences file and reads them back. saveSignIn writes the account's OooOo0 value under
 * "defaultGoogleSignInAccount", then writes two JSON records keyed by that value. getSavedAccount
 * and getSavedOptions first look up that default value and then parse the matching record, so both
 * return null until saveSignIn has run. getInstance hands out one shared instance, and all
 * preference reads and writes go through lock.
 */
package auth.signin;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import com.google.android.gms.common.internal.Preconditions;

import auth.scope.ScopeOrder;

import util.StringConcat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignInAccountCache {
    /**
     * Guards only the creation of the shared instance; the per-instance lock guards preference
     * access.
     */
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public static SignInAccountCache instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    /**
     * Joins a prefix and an id with a colon; for example, keyFor("googleSignInAccount", "abc")
     * gives "googleSignInAccount:abc".
     */
    public static final String keyFor(String s, String s1) {
        return StringConcat.concat(s, ":", s1);
	}

    public final void saveSignIn(GoogleSignInAccount account, GoogleSignInOptions options) {
        // Only options are checked here; a null account throws NullPointerException when the next
        // line reads its field.
        Preconditions.checkNotNull(options);
        putString2("defaultGoogleSignInAccount", account.OooOo0);
        String s = account.OooOo0;
        String s1 = keyFor("googleSignInAccount", s);
        JSONObject jsonobject = new JSONObject();
        try {
            String s3;
            Uri uri;
            // Each optional field is added only when it is non-null, so absent values are missing
            // from the JSON rather than stored as null.
            if ((s3 = account.OooOOO) != null) jsonobject.put("id", s3);
            if ((s3 = account.OooOOOO) != null) jsonobject.put("tokenId", s3);
            if ((s3 = account.OooOOOo) != null) jsonobject.put("email", s3);
            if ((s3 = account.OooOOo0) != null) jsonobject.put("displayName", s3);
            if ((s3 = account.OooOo0o) != null) jsonobject.put("givenName", s3);
            if ((s3 = account.OooOo) != null) jsonobject.put("familyName", s3);
            if ((uri = account.OooOOo) != null) jsonobject.put("photoUrl", uri.toString());
            if ((s3 = account.OooOOoo) != null) jsonobject.put("serverAuthCode", s3);
            // expirationTime is always written, even when it is zero.
            jsonobject.put("expirationTime", account.OooOo00);
            jsonobject.put("obfuscatedIdentifier", account.OooOo0);
            JSONArray jsonarray = new JSONArray();
            List list = account.OooOo0O;
            // The scopes are copied into an array and sorted with ScopeOrder.COMPARATOR, so the
            // same set of scopes always gives the same JSON array order.
            Scope[] ascope = (Scope[]) list.toArray(new Scope[list.size()]);
            Arrays.sort(ascope, ScopeOrder.COMPARATOR);
            for (Scope scope : ascope)
                jsonarray.put(scope.OooOOO);
            jsonobject.put("grantedScopes", jsonarray);
        } catch (org.json.JSONException jsonexception) {
            // JSON errors are rethrown unchecked, so saveSignIn stops before the account record is
            // stored.
            throw new RuntimeException(jsonexception);
        }
        // the server auth code is not persisted
        jsonobject.remove("serverAuthCode");
        putString2(s1, jsonobject.toString());
        String s2 = keyFor("googleSignInOptions", s);
        JSONObject jsonobject2 = new JSONObject();
        try {
            JSONArray jsonarray2 = new JSONArray();
            // Collections.sort reorders options.OooOOO in place, so the options object passed in
            // is changed as well.
            Collections.sort(options.OooOOO, GoogleSignInOptions.OooOoo);
            Iterator iterator = options.OooOOO.iterator();
            while (iterator.hasNext())
                jsonarray2.put(((Scope) iterator.next()).OooOOO);
            jsonobject2.put("scopes", jsonarray2);
            Account account2;
            // accountName is written only when the options carry an Account.
            if ((account2 = options.OooOOOO) != null) {
                jsonobject2.put("accountName", account2.name);
            }
            jsonobject2.put("idTokenRequested", options.OooOOOo);
            jsonobject2.put("forceCodeForRefreshToken", options.OooOOo);
            jsonobject2.put("serverAuthRequested", options.OooOOo0);
            String s5;
            // TextUtils.isEmpty treats null and "" alike, so an empty serverClientId or
            // hostedDomain is not stored.
            if (!TextUtils.isEmpty(s5 = options.OooOOoo)) {
                jsonobject2.put("serverClientId", s5);
            }
            String s4;
            if (!TextUtils.isEmpty(s4 = options.OooOo00)) {
                jsonobject2.put("hostedDomain", s4);
            }
        } catch (org.json.JSONException jsonexception2) {
            throw new RuntimeException(jsonexception2);
        }
        putString2(s2, jsonobject2.toString());
    }

	public SignInAccountCache(Context context) {
		// Mode 0 is Context.MODE_PRIVATE, and every instance opens the same file name.
		this.preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInAccountCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                // Keeping the application context stops the shared instance from holding the
                // caller's own context; once the instance exists, later calls ignore their context
                // argument.
                instance = new SignInAccountCache(context.getApplicationContext());
            }
            final SignInAccountCache storage2 = instance;
            return storage2;
		}
		finally {
			instanceLock.unlock();
        }
    }

	public final GoogleSignInAccount getSavedAccount() {
		GoogleSignInAccount googlesigninaccount = null;
		String s = getString("defaultGoogleSignInAccount");
		// A missing or empty default id gives null without a second lookup.
		if (!TextUtils.isEmpty(s)) {
			String s2;
			if ((s2 = getString(keyFor("googleSignInAccount", s))) != null)
				try {
					// A record that fails to parse counts as absent, so null is returned instead
					// of an exception.
					googlesigninaccount = GoogleSignInAccount.Oooo0oO(s2);
				} catch (JSONException jsonexception) {
					googlesigninaccount = null;
				}

		}
		return googlesigninaccount;
	}

	public final GoogleSignInOptions getSavedOptions() {
		GoogleSignInOptions googlesigninoptions = null;
		String s = getString("defaultGoogleSignInAccount");
		if (!TextUtils.isEmpty(s)) {
			String s2;
			if ((s2 = getString(keyFor("googleSignInOptions", s))) != null)
				try {
					googlesigninoptions = GoogleSignInOptions.Oooo0o(s2);
				} catch (org.json.JSONException jsonexception) {
					googlesigninoptions = null;
				}

		}
		return googlesigninoptions;
	}

	public final void putString2(String key, String value) {
		lock.lock();
		try {
			SharedPreferences preferences = this.preferences;
			SharedPreferences.Editor editor = preferences.edit();
			// apply() updates memory at once and writes to disk in the background, so a later
			// getString sees the value even before it reaches disk.
			editor.putString(key, value).apply();
		} finally {
			lock.unlock();
        }
    }

	public final String getString(String key) {
		lock.lock();
		try {
			// A missing key gives null, which the getters treat as no saved record.
			return this.preferences.getString(key, null);
		} finally {
			lock.unlock();
        }
    }
}
