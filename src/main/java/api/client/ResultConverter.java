package api.client;

import app.api2.Result;

public interface ResultConverter<R extends Result, T> {
    /**
     * Maps a Result of type R to the caller's type T.
     */
    T convert(R response);
}
