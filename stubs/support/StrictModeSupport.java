// Stand-in for a library-internal strict-mode helper (not in this tree): the policy a violation is reported under.
package support;

public final class StrictModeSupport {
    public static class Policy {
    }
}
