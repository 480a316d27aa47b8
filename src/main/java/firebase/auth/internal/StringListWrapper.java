/*
 * Exposes a list as the supported providers.
 */
package firebase.auth.internal;

import java.util.List;

import app.auth.model2.SupportedProviders;

public final class StringListWrapper implements SupportedProviders {
    public final List items;

    public StringListWrapper(List list) {
        this.items = list;
    }

    @Override // app.auth.model2.SupportedProviders
    public final List<String> getSupportedProviders() {
        // Returns the stored list itself rather than a copy, so the caller's changes show through,
        // and a null list is returned as null.
        return this.items;
    }
}
