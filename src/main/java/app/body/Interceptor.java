/*
 * Declares an interception hook: a Chain exposes the request and call, and proceed hands a request
 * on for its response.
 */
package app.body;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    public interface Chain {
        Response proceed(Request request) throws IOException;

        Request request();

        Call call();
    }
}
