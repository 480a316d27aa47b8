/*
 * Bundles one client's connection settings: an account, the requested scopes, a combined scope
 * set, a package string, a class string, and the shared EmptyOptions instance as resolver. Every
 * field except sessionId is final and is set in the constructor. The constructor sets
 * optionalScopes to an empty map and builds allScopes as an unmodifiable copy of scopes. Builder
 * only carries mutable fields that mirror the constructor's arguments.
 */
package api.client;

import androidx.collection.ArraySet;

import android.accounts.Account;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import auth.signin2.EmptyOptions;

public final class ClientSettings {
    public final Account account;
    public final Set scopes;
    public final Set allScopes;                   // scopes plus those of the optional entries
    public final Map optionalScopes;
    public final String realClientPackage;
    public final String realClientClass;
    public final EmptyOptions resolver;
    public Integer sessionId;

    public ClientSettings(Account paramAccount, ArraySet paramArrayQueue, String paramString1, String paramString2) {
        EmptyOptions defaultOptions = EmptyOptions.INSTANCE;
        this.account = paramAccount;
        // A null argument gives an empty set. Otherwise scopes is a read-only view of the caller's
        // set, so later changes to that set still show through it, unlike allScopes, which copies.
        this.scopes = paramArrayQueue == null ? Collections.emptySet() : Collections.unmodifiableSet(paramArrayQueue);
        this.optionalScopes = Collections.emptyMap();
        this.realClientPackage = paramString1;
        this.realClientClass = paramString2;
        this.resolver = defaultOptions;
        HashSet hashSet = new HashSet(this.scopes);
        // never entered: optionalScopes is always empty here
        Iterator iterator = this.optionalScopes.values().iterator();
        while (iterator.hasNext()) {
            iterator.next();
            hashSet.addAll(null);
        }
        this.allScopes = Collections.unmodifiableSet(hashSet);
    }

    public static final class Builder {
        public Account account;
        public ArraySet scopes;

        public String realClientPackage;
        public String realClientClass;
    }

}
