/*
 * Maps a Play services Result to a caller-chosen value type.
 */
package api.client;

import com.google.android.gms.common.api.Result;

public interface ResultConverter<R extends Result, T> {
    /**
     * Called with the finished response to produce the value handed to the caller.
     */
    T convert(R response);
}
