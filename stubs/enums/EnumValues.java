// Stand-in for a library-internal enum helper (not in this tree): compares a state with an ordinal.
package enums;

public final class EnumValues {
    public static boolean same(int state, int ordinal) {
        return state == ordinal;
    }
}
