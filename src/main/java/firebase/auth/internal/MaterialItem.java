/*
 * Entry of base type code 1 whose constructors require a non-empty id and check their second
 * argument, a string or a credential.
 */
package firebase.auth.internal;

import base.BaseEntry;

import com.google.android.gms.common.internal.Preconditions;

import app.auth.model2.AuthCredentialJson;

public final class MaterialItem extends BaseEntry {
    public MaterialItem(String str, String str2) {
        super(1);
        // Fails before the id is stored, so an empty or null id never reaches the entry.
        Preconditions.checkNotEmpty(str);
        this.id = str;
        Preconditions.checkNotEmpty(str2);
    }

    public MaterialItem(String str, AuthCredentialJson authCredential) {
        super(1);
        Preconditions.checkNotEmpty(str);
        this.id = str;
        Preconditions.checkNotNull(authCredential);
    }
}
