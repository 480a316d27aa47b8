/*
 * Builds the one Retrofit service for UserApi and keeps it in static fields, along with its Gson
 * instance and header interceptor. getApi runs init lazily, once, under a class lock. init checks
 * the base URL and creates Gson. It then parses a bundled X.509 certificate into a one-entry key
 * store that serves as the TLS trust anchor, and assembles an OkHttp client with header, retry and
 * timeout settings. UnsafeHostnameVerifier reads the certificate that init stores, and
 * HeaderInterceptor adds the pairs in its shared map to each outgoing request.
 */
package app.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.sql.SqlTypesSupport;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okio.Buffer;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import app.retry.RetryInterceptor;
import algorithm.Optimizer;

public  final class  ApiClient  {

    /**
     * Set by init and handed to Retrofit's Gson converter.
     */
    public static Gson gson;
    /**
     * Stays null until init's last step. getApi's double-checked locking relies on this volatile
     * write, so other threads see a fully built service.
     */
    public static volatile UserApi api;
    /**
     * Replaced on each init, and a new interceptor starts with an empty map, so headers must be
     * stored after init has run.
     */
    public static HeaderInterceptor headerInterceptor;
    /**
     * Written by init once the bundled certificate parses, and read by UnsafeHostnameVerifier on
     * connection threads, hence volatile.
     */
    private static volatile Certificate bundledCertificate;

    /**
     * The backend's base URL, ending in a slash. The system property jalnovia.api.url sets it
     * (the start command and the tests point it at the local backend); init reads it.
     */
    public static String baseUrl = System.getProperty("jalnovia.api.url", "https://api.example/master/");

    /**
     * Calling init again rebuilds everything and replaces gson, headerInterceptor and api, which
     * drops any headers stored on the old interceptor.
     */
    public static void init() {
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList typeAdapterFactories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        ToNumberPolicy objectToNumber = ToNumberPolicy.DOUBLE;
        ToNumberPolicy numberToNumber = ToNumberPolicy.LAZILY_PARSED_NUMBER;
        LinkedList reflectionFilters = new LinkedList<>();
        int factoryCount = typeAdapterFactories.size();
        int capacity = hierarchyFactories.size() + factoryCount + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(typeAdapterFactories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        allFactories.addAll(reversedHierarchy);
        boolean supportsSqlTypes = SqlTypesSupport.SUPPORTS_SQL_TYPES;
        HashMap creatorsCopy = new HashMap<>(instanceCreators);
        ArrayList factoriesCopy = new ArrayList<>(typeAdapterFactories);
        ArrayList hierarchyCopy = new ArrayList<>(hierarchyFactories);
        ArrayList filtersCopy = new ArrayList<>(reflectionFilters);
        // IDENTITY keeps Java field names as JSON keys. Numbers read into Object fields become
        // Double, while numbers read into Number fields stay lazily parsed.
        gson = new GsonBuilder().setFieldNamingPolicy(namingPolicy).setLongSerializationPolicy(longPolicy)
                .setObjectToNumberStrategy(objectToNumber).setNumberToNumberStrategy(numberToNumber).create();
        ArrayList<Converter.Factory> converterFactories = new ArrayList<>();
        ArrayList<CallAdapter.Factory> adapterFactories = new ArrayList<>();
        // This local shadows the static baseUrl field; from here on baseUrl means the parsed
        // HttpUrl.
        HttpUrl baseUrl = HttpUrl.get(ApiClient.baseUrl);
        List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + baseUrl;
            throw new IllegalArgumentException(message);
        }
        Gson currentGson = gson;
        if (currentGson == null) {
            throw new NullPointerException("gson == null");
        }
        converterFactories.add(GsonConverterFactory.create(currentGson));

        adapterFactories.add(RxJava2CallAdapterFactory.create());

        RetryInterceptor retryInterceptor = new RetryInterceptor();
        retryInterceptor.retryCount = 1;
        headerInterceptor = new HeaderInterceptor();

        Buffer buffer = new Buffer();
        // The certificate text is copied into an okio buffer so it can be read as a stream; that
        // stream is closed only after Retrofit is built.
        buffer.writeUtf8(Optimizer.getCertificate());

        InputStream certInput = buffer.inputStream();
        // Trust only the bundled certificate
        X509TrustManager trustManager;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance((KeyStore.getDefaultType()));
            // load(null) initializes an empty key store, which setCertificateEntry requires before
            // it can add the entry.
            keyStore.load(null);
            Certificate bundled = cf.generateCertificate(certInput);
            keyStore.setCertificateEntry("ca", bundled);
            // Stored before the trust manager is built, so if a later step fails the verifier can
            // still match this certificate while TLS keeps the platform trust store.
            bundledCertificate = bundled;
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Failing this check throws into the catch below, which leaves trustManager null.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            trustManager = (X509TrustManager) trustManagers[0];
        } catch (Exception e) {

            // Any failure in this block is only printed; init carries on with trustManager null.
            e.printStackTrace();
            trustManager = null;
        }




        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so the retry interceptor
        // receives the request with the stored headers already on it.
        clientBuilder.addInterceptor(headerInterceptor);
        clientBuilder.addInterceptor(retryInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        // Only the connect timeout changes; read and write timeouts keep OkHttp's defaults.
        clientBuilder.connectTimeout(30L, unit);
        SSLSocketFactory sslSocketFactory;
        try {
            SSLContext cert = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered.
            cert.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslSocketFactory = cert.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            sslSocketFactory = null;
        }
        // Without a parsed certificate the client keeps the platform's TLS settings.
        if (sslSocketFactory != null && trustManager != null) {
            clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
        }
        UnsafeHostnameVerifier hostnameVerifier = new UnsafeHostnameVerifier();
        clientBuilder.hostnameVerifier(hostnameVerifier);

        OkHttpClient client = clientBuilder.build();
        // Relative paths in UserApi's annotations resolve against this URL, which is why it must
        // end in a slash.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(client).baseUrl(baseUrl);
        // Adapter order: Rx first, then the defaults Retrofit adds.
        for (CallAdapter.Factory factory : adapterFactories) {
            retrofitBuilder.addCallAdapterFactory(factory);
        }
        // Retrofit's built-in converters come first, so they win over Gson for the types they
        // handle.
        for (Converter.Factory factory : converterFactories) {
            retrofitBuilder.addConverterFactory(factory);
        }
        Retrofit retrofit = retrofitBuilder.build();

        Util.closeQuietly(certInput);
        // Retrofit builds a dynamic proxy, so UserApi has to be an interface.
        if (!UserApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Generic service interfaces are rejected, including inherited ones
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(UserApi.class);
        // Breadth-first walk over UserApi and every super-interface. For an inherited generic
        // interface, the message names that interface and adds that it is an interface of UserApi.
        while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != UserApi.class) {
                    builder.append(" which is an interface of ");
                    builder.append(UserApi.class.getName());
                }
                String message = builder.toString();
                throw new IllegalArgumentException(message);
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // Every call on this proxy is routed through Retrofit.
        ApiClient.api = retrofit.create(UserApi.class);

    }


    /**
     * The unlocked read skips the lock once api is set, and the second check stops two threads
     * from both running init. If init throws, api stays null and the next call tries again.
     */
    public static UserApi getApi() {
        if (api == null) {
            synchronized (ApiClient.class) {
                if (api == null) {

                    init();
                }

                }
            }

        return api;
    }

    // Accepts a host name that matches its certificate, or a server presenting the bundled certificate itself
    public static final class UnsafeHostnameVerifier implements HostnameVerifier{
        /**
         * The platform's default verifier is tried first; the leaf certificate is compared with
         * the bundled one only when that verifier rejects the name.
         */
        @Override
        public final boolean verify(String hostname, SSLSession session){
            if (HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
                return true;
            }
            // Read once into a local so the null check and the comparison see the same value.
            Certificate bundled = bundledCertificate;
            if (bundled == null) {
                return false;
            }
            try {
                Certificate[] peer = session.getPeerCertificates();
                // peer[0] is the server's own certificate, and Certificate.equals compares encoded
                // bytes, so a match elsewhere in the chain does not count.
                return peer != null && peer.length > 0 && bundled.equals(peer[0]);
            } catch (SSLPeerUnverifiedException e) {
                // Thrown when the peer's identity was not established; treated as a mismatch.
                return false;
            }


        }
    }

    // Adds the stored headers to every request
    public static final class HeaderInterceptor implements Interceptor {
        /**
         * Shared by every request through this interceptor. Keys and values must be Strings,
         * because each request casts them.
         */
        public HashMap headers= new HashMap<>();
        @Override
        public final Response intercept(Interceptor.Chain chain) throws IOException {
          Request request = chain.request();
          HttpUrl url = request.url();
          String method = request.method();
          RequestBody body = request.body();
          Headers.Builder headersBuilder = request.headers().newBuilder();
          Headers.Builder extraHeaders = request.headers().newBuilder();
          if (headers.size() > 0) {
              // add appends rather than replaces, so a stored name the request already carries,
              // say Accept, is sent twice.
              for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                  extraHeaders.add((String) entry.getKey(), (String) entry.getValue());
              }
              // With an empty map, headersBuilder stays as the unchanged copy of the request's
              // headers.
              headersBuilder = extraHeaders.build().newBuilder();
          }
          if (url == null) {
              throw new IllegalStateException("url == null");
          }
          Headers newHeaders = headersBuilder.build();
          // URL, method and body carry over unchanged; only the headers may differ. Tags stay on
          // the request's builder.
          Request newRequest = request.newBuilder().url(url).method(method, body).headers(newHeaders).build();

          return chain.proceed(newRequest);
        }
    }


}
