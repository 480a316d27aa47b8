// Stand-in for a library-internal snapshot version (not in this tree): an ordered timestamp.
package model;

public final class VersionInfo implements Comparable<VersionInfo> {
    public final long micros;

    public VersionInfo(long micros) {
        this.micros = micros;
    }

    @Override
    public int compareTo(VersionInfo other) {
        return Long.compare(micros, other.micros);
    }
}
