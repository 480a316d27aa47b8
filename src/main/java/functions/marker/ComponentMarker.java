/*
 * Empty marker interface with no members; types mark themselves by implementing it.
 */
package functions.marker;

public interface ComponentMarker {}
