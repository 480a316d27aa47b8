// Stand-in for a library-internal download callback marker (not in this tree); no member is called.
package download;

public final class Downloader {
    public interface ASGDownloadCallback {
    }
}
