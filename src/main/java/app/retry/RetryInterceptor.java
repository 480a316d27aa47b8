package app.retry;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again, up to retryCount more times, while it fails with an I/O error or an
 * unsuccessful HTTP status.
 */
public final class RetryInterceptor implements Interceptor {
    public int retryCount;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException failure = null;
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try {
                Response response = chain.proceed(request);
                if (response.isSuccessful() || attempt == retryCount) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }
}
