// Stand-in for Firestore's bloom filter of unchanged document names (Cloud Firestore is not served): the
// existence-filter copy in app/billing/task only holds and prints one.
package app.filter;

public final class NameFilter {
}
