package firebase.auth.internal;

import base.BaseEntry;

import api.client.oo0OOoo_2;

import app.auth.model2.AuthCredentialJson;

/**
 * Base entry created with 1; each constructor stores only the id and runs a check on both
 * arguments.
 */
public final class MaterialItem extends BaseEntry {
    public MaterialItem(String str, String str2) {
        super(1);
        oo0OOoo_2.OooO0o0(str);
        this.id = str;
        oo0OOoo_2.OooO0o0(str2);
    }

    public MaterialItem(String str, AuthCredentialJson authCredential) {
        super(1);
        oo0OOoo_2.OooO0o0(str);
        this.id = str;
        oo0OOoo_2.OooO0oo(authCredential);
    }
}
