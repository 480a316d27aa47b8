// Stand-in for a library-internal lazy set (not in this tree): providers wait in providers until values is filled.
package components;

import java.util.HashSet;
import java.util.Set;

import inject.ValueSource;

public class ListenerSet {
    public Set<Object> values;
    public final Set<ValueSource> providers = new HashSet<>();
}
