/*
 * Assembles an OkHttpClient from the context, API holder and leaf-validity flag given to the
 * constructor. Callers may chain addHeader, then call build. build adds two application
 * interceptors, sets 60-second timeouts and limits connections to TLS 1.2. It then adds
 * certificate pins chosen by the flag and attaches an AuthInterceptor as the authenticator. The
 * header map is shared with every client built, because the interceptor reads it at request time.
 */
package com.rendania.customersocialapp.network;

import android.content.Context;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class HttpClientBuilder {

    private boolean isLeafValid;
    /**
     * Read by the header interceptor on each request rather than copied at build time, so entries
     * added after build still reach that client.
     */
    private HashMap<String,String> headers = new HashMap<>();
    private Context context;
    private ApiHolder apiHolder;

    public HttpClientBuilder(Context context, ApiHolder holder, boolean isleafValid){
        Intrinsics.checkNotNullParameter(holder, "apiHolder");
        Intrinsics.checkNotNull(context);

        this.context = context;

        this.apiHolder = holder;

        this.isLeafValid = isleafValid;
    }

    /**
     * A repeated key replaces the earlier value. The method returns this so calls can be chained.
     */
    public final HttpClientBuilder addHeader(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.headers.put(key, value);
        return this;
    }

    public final OkHttpClient build() {

            Context context = this.context;
            Intrinsics.checkNotNull(context);

            AuthInterceptor authInterceptor = new AuthInterceptor(context, this.apiHolder);
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

                // OkHttp runs application interceptors in the order they were added, so this one
                // sees each request before the header interceptor below adds anything.
                okHttpClientBuilder.addInterceptor(ApiClient.INSTANCE.getHttpLoggingInterceptor());
            // The headers given through addHeader go on each request that does not set them itself.
            okHttpClientBuilder.addInterceptor(chain -> {
                okhttp3.Request.Builder request = chain.request().newBuilder();
                for (java.util.Map.Entry<String, String> header : headers.entrySet()) {
                    if (chain.request().header(header.getKey()) == null) {
                        request.header(header.getKey(), header.getValue());
                    }
                }
                return chain.proceed(request.build());
            });

            okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
            okHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);
            okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
            ConnectionSpec modernTls = ConnectionSpec.MODERN_TLS;
            // Keeps the MODERN_TLS cipher suites but allows only TLS 1.2. Because this is the only
            // spec in the list, plain-HTTP connections and other TLS versions are refused.
            ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(modernTls);
            specBuilder.tlsVersions(TlsVersion.TLS_1_2);
            ConnectionSpec tlsSpec = specBuilder.build();
            List<ConnectionSpec> connectionSpecs = Arrays.asList(tlsSpec);
            okHttpClientBuilder.connectionSpecs(connectionSpecs);

        CertificatePinner.Builder pin;

            String domain = "https://backend.vehicle-service.example";

            String decodedPin;
            // With a valid leaf certificate both pins apply, otherwise only the second one
            if(isLeafValid){
                pin = new CertificatePinner.Builder();
                String pinKeyFirst = "c2hhMjU2L3AwTG1JcG5YNVh5V2QraFNuQ0QraUlDSDFnU2ZEUE8vdzY1dG9McHpCNkE9";
                decodedPin = this.decodeSSLKey(pinKeyFirst);
                pin.add(domain, decodedPin);
                pin.add(domain, this.decodeSSLKey("c2hhMjU2LysrTUJnREg1V0d2TDlCY241QmUzMGNSY0wwZjVPK055b1h1V3RRZFgxYUk9"));
                okHttpClientBuilder.certificatePinner(pin.build());
            } else if(!isLeafValid){
                pin = new CertificatePinner.Builder();
                pin.add(domain, this.decodeSSLKey("c2hhMjU2LysrTUJnREg1V0d2TDlCY241QmUzMGNSY0wwZjVPK055b1h1V3RRZFgxYUk9"));
                okHttpClientBuilder.certificatePinner(pin.build());
            }

            // OkHttp calls the authenticator when a response comes back with 401. It may then
            // return a new request to retry, or null to give up.
            okHttpClientBuilder.authenticator(authInterceptor);
            OkHttpClient client = okHttpClientBuilder.build();
            Intrinsics.checkNotNullExpressionValue(client, "okHttpClientBuilder.build()");
            return client;

    }

    /**
     * Reads the input's UTF-8 bytes as Base64 and turns the decoded bytes back into UTF-8 text;
     * for example "YWJj" gives "abc". Input that is not valid Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public final String decodeSSLKey(String SSL_KEY) {
        Intrinsics.checkNotNullParameter(SSL_KEY, "SSL_KEY");
        byte[] data;

            String charsetName = "UTF-8";
            Charset charset = Charset.forName(charsetName);
            Intrinsics.checkNotNullExpressionValue(charset, "Charset.forName(charsetName)");
            byte[] keyBytes = SSL_KEY.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(keyBytes, "(this as java.lang.String).getBytes(charset)");
            data = Base64.decode(keyBytes, Base64.DEFAULT);
            Intrinsics.checkNotNullExpressionValue(data, "Base64.decode(SSL_KEY.to\u2026UTF-8\")), Base64.DEFAULT)");

        Charset utf8 = Charsets.UTF_8;
        String decoded = new String(data, utf8);
        return decoded;
    }

}
