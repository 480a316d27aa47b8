/*
 * Carries one upload result to its listener: HttpUploadTask posts it to the scheduler, and run
 * passes appId, response code, exception, body and headers unchanged to onUploadResult.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

import java.io.IOException;
import java.util.Map;

public final class UploadCallback2 implements Runnable {
    public final UploadCallback listener;
    public final int responseCode;
    public final Throwable exception;
    public final byte[] body;
    public final String appId;
    public final Map headers;

    public UploadCallback2(String str, UploadCallback uploadCallback, int i, IOException iOException, byte[] bArr, Map map) {
        // The listener must be non-null; Preconditions.checkNotNull fails at construction instead
        // of later inside run.
        Preconditions.checkNotNull(uploadCallback);
        this.listener = uploadCallback;
        this.responseCode = i;
        this.exception = iOException;
        this.body = bArr;
        this.appId = str;
        this.headers = map;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.onUploadResult(this.appId, this.responseCode, this.exception, this.body, this.headers);
    }
}
