/*
 * Receives an upload's outcome: its id, response code, error, body and headers.
 */
package app.measurement;

import java.util.Map;

public interface UploadCallback {
	void onUploadResult(String id, int responseCode, Throwable error, byte[] responseBody, Map responseHeaders);
}
