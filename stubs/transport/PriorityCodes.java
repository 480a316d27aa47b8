// Stand-in for a library-internal priority table (not in this tree): the stored number of each priority.
package transport;

public enum PriorityCodes {
    DEFAULT, VERY_LOW, HIGHEST;

    public static PriorityCodes fromValue(int value) {
        return values()[value];
    }
}
