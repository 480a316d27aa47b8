/*
 * Pairs a name string with an integer patternId, both public mutable fields.
 */
package app.model;

public final class PatternItem {
    public String name;
    public int patternId;
}
