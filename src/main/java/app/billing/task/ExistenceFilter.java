/*
 * Holds a count and a payload whose type depends on the constructor used: kind 0 keeps a
 * BillingResult and kind 1 keeps a NameFilter. Only kind 1 has a custom string form, and kind 0
 * falls back to Object's default toString.
 */
package app.billing.task;

import com.android.billingclient.api.BillingResult;

import app.filter.NameFilter;
import app.text.CommonUtils;

public final class ExistenceFilter {
    public final int count;
    public final int kind;
    public Object payload;

    public ExistenceFilter(BillingResult result, int n) {
        this.kind = 0;
        this.payload = result;
        this.count = n;
    }

    public ExistenceFilter(final int count, final NameFilter payload) {
        this.kind = 1;
        this.count = count;
        this.payload = payload;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 1: {
                // The payload is appended through its own toString, after the count and before the
                // closing brace.
                final StringBuilder sb = CommonUtils.newBuilder("ExistenceFilter{count=");
                sb.append(this.count);
                sb.append(", unchangedNames=");
                sb.append((NameFilter) this.payload);
                sb.append('}');
                return sb.toString();
            }
        }
    }
}
