/*
 * Performs one HTTP upload on the network thread and hands the outcome back through the scheduler.
 * run opens a connection to url, applies the headers, sends the body in compressed form when one
 * is given, then reads the response code, the header fields and the whole response body. In every
 * outcome it disconnects and posts an UploadCallback2 with appId, listener, code, any IOException,
 * body and headers, so the listener is called from the scheduler and not from this thread.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Set;

public final class HttpUploadTask implements Runnable {
    public final String appId;
    public final byte[] body;
    public final Map headers;
    public final UploadCallback listener;
    public final NetworkChecker uploader;
    public final URL url;

    /**
     * appId must be non-empty, or Preconditions.checkNotEmpty throws IllegalArgumentException;
     * body and headers may be null, which means no payload or no extra request properties.
     */
    public HttpUploadTask(NetworkChecker networkChecker, String str, URL url, byte[] bArr, Map map, UploadCallback uploadCallback) {
        this.uploader = networkChecker;
        Preconditions.checkNotEmpty(str);
        this.url = url;
        this.body = bArr;
        this.listener = uploadCallback;
        this.appId = str;
        this.headers = map;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((MeasurementContext) this.uploader.context).getScheduler().checkOnNetworkThread();
        // These are declared outside the try so the catch blocks can close what was opened and
        // still report code and headers; i stays 0 and map null if the failure comes before the
        // response is read.
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        Map map = null;
        int i = 0;
        byte[] bArr;
        try {
            URLConnection openConnection = this.url.openConnection();
            // A non-HTTP URL scheme yields some other URLConnection, so it becomes an IOException
            // and is reported like any network failure.
            if (!(openConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            httpURLConnection = (HttpURLConnection) openConnection;
            httpURLConnection.setDefaultUseCaches(false);
            ((MeasurementContext) this.uploader.context).getClass();
            // Connect timeout is 60000 ms and read timeout 61000 ms; redirects are not followed,
            // so a 3xx code reaches the listener unchanged.
            httpURLConnection.setConnectTimeout(60000);
            ((MeasurementContext) this.uploader.context).getClass();
            httpURLConnection.setReadTimeout(61000);
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            Map map2 = this.headers;
            if (map2 != null) {
                // Keys and values are cast to String, so the map must hold only strings, or a
                // ClassCastException ends the run through the Throwable path.
                for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                    httpURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
            }
            if (this.body != null) {
                Hasher hasher = this.uploader.controller.hasher;
                UploadController.requireInitialized(hasher);
                byte[] compressed = hasher.compress(this.body);
                ((MeasurementContext) this.uploader.context).getLogger().verbose.logOne(Integer.valueOf(compressed.length), "Uploading data. size");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.addRequestProperty("Content-Encoding", "gzip");
                // The fixed length is the compressed size, not body.length, and must equal the
                // number of bytes written.
                httpURLConnection.setFixedLengthStreamingMode(compressed.length);
                httpURLConnection.connect();
                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(compressed);
                outputStream.close();
                // Already closed, so a later failure does not close it again
                outputStream = null;
            }
            // Code and headers are read before the body because HttpURLConnection.getInputStream
            // throws for error statuses such as 404; the IOException path then still reports the
            // real code and headers.
            i = httpURLConnection.getResponseCode();
            map = httpURLConnection.getHeaderFields();
            InputStream inputStream = null;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                inputStream = httpURLConnection.getInputStream();
                byte[] bArr2 = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr2);
                    // read returns -1 at end of stream; the buffer is never empty, so any
                    // non-positive result ends the loop.
                    if (read <= 0) {
                        break;
                    }
                    byteArrayOutputStream.write(bArr2, 0, read);
                }
                bArr = byteArrayOutputStream.toByteArray();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    ((MeasurementContext) this.uploader.context).getLogger().error.logTwo(AppLogger.formatAppId(this.appId), "Error closing HTTP compressed POST connection output stream. appId", e2);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            ((MeasurementContext) this.uploader.context).getScheduler().post(new UploadCallback2(this.appId, this.listener, i, e, null, map));
            return;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e5) {
                    ((MeasurementContext) this.uploader.context).getLogger().error.logTwo(AppLogger.formatAppId(this.appId), "Error closing HTTP compressed POST connection output stream. appId", e5);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            ((MeasurementContext) this.uploader.context).getScheduler().post(new UploadCallback2(this.appId, this.listener, i, null, null, map));
            throw th;
        }
        httpURLConnection.disconnect();
        ((MeasurementContext) this.uploader.context).getScheduler().post(new UploadCallback2(this.appId, this.listener, i, null, bArr, map));
    }
}
