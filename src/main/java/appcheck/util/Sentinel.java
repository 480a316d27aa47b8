/*
 * Marker interface with a nested no-op implementation that adds no behaviour.
 */
package appcheck.util;

public interface Sentinel {

    final class NoOpSentinel implements Sentinel {}
}
