// Stand-in for a library-internal upload backend (not in this tree): the request it sends and the response it reads.
package transport;

import java.net.URL;

import jsonencoding.JsonEncoderFactory;
import logpayload.LogBatch;

public class UploadBackend {
    public final JsonEncoderFactory encoder = new JsonEncoderFactory();
    public int readTimeout = 40000;

    public static class HttpRequest {
        public final URL url;
        public final LogBatch body;
        public final String apiKey;

        public HttpRequest(URL url, LogBatch body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    public static class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
