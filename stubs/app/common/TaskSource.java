// Stand-in for a library-internal deferred value (not in this tree): it resolves with the settings and the lazy value.
package app.common;

public interface TaskSource {
    Object resolve(PrefsUtil settings, Object value);
}
