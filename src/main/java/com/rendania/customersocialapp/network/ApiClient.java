/*
 * Builds the Retrofit clients and OkHttp stacks used to reach the backend API. getClient wraps one
 * cached OkHttpClient that enforces TLS 1.2 and certificate pins decoded from BuildConfig. When
 * that client is first built, the static isLeafValid flag chooses between leaf-and-root pins and
 * root-only pins. The two getApiInterface methods build a fresh client on each call through
 * HttpClientBuilder, passing it the current isLeafValid value and an empty ApiHolder, then fill
 * the holder with the created CustomerApiService. isLeafValid starts as true and can be changed
 * through setLeafValid.
 */
package com.rendania.customersocialapp.network;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BuildConfig;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class ApiClient {

    private static Retrofit retrofit;
    private static Retrofit retrofitWithoutCertificate;
    private static OkHttpClient okHttpClient;
    private static OkHttpClient okHttpClientWithoutCertificate;

    public static final ApiClient INSTANCE;
    /**
     * Read each time a client is set up; setLeafValid affects only clients built afterward.
     */
    private static boolean isLeafValid;

    private ApiClient() {
    }

    /**
     * Builds a new Retrofit object on every call and stores it in the static retrofit field, but
     * its OkHttpClient comes from the cache, so all results share one OkHttpClient.
     */
    public final Retrofit getClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://backend.example/api/");
        builder.client(this.getOkHttpClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        Retrofit client = retrofit;
        Intrinsics.checkNotNull(client);
        return client;
    }


    public final CustomerApiService getApiInterfaceWithoutToken(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The holder goes in empty because the service it will hold can only be created after this
        // client is built; anything that calls holder.get() before the set at the end throws.
        ApiHolder apiHolder = new ApiHolder();
        HttpClientBuilder clientBuilder = new HttpClientBuilder(context, apiHolder, isLeafValid);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://backend.example/api/");
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(client);
        Retrofit retrofit = builder.build();
        Object service = retrofit.create(CustomerApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "Retrofit.Builder().baseU\u2026ApiInterface::class.java)");
        CustomerApiService apiInterface = (CustomerApiService) service;
        // Filling the holder last links the client to the service built on top of it.
        apiHolder.set(apiInterface);
        return apiInterface;
    }

    public final CustomerApiService getApiInterfaceWithToken(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");

        ApiHolder apiHolder = new ApiHolder();
        HttpClientBuilder clientBuilder = new HttpClientBuilder(context, apiHolder, isLeafValid);

        String tokenType = context.getString(R.string.spTokenType);
        Intrinsics.checkNotNullExpressionValue(tokenType, "context.getString(R.string.spTokenType)");
        String token = context.getString(R.string.headerAuth);
        Intrinsics.checkNotNullExpressionValue(token, "context.getString(R.string.headerAuth)");
        String tokenKey = context.getString(R.string.spToken);
        Intrinsics.checkNotNullExpressionValue(tokenKey, "context.getString(R.string.spToken)");
        // The header value is the stored token type and token joined by one space, e.g. type
        // Bearer and token abc give "Bearer abc"; both are read once, when this service is built.
        OkHttpClient client = clientBuilder.addHeader(token, SessionPreferences.INSTANCE.getString(context, tokenType).toString() + " " + SessionPreferences.INSTANCE.getString(context, tokenKey).toString()).build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://backend.example/api/");
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(client);
        Retrofit retrofit = builder.build();
        Object service = retrofit.create(CustomerApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "Retrofit.Builder().baseU\u2026ApiInterface::class.java)");
        CustomerApiService apiInterface = (CustomerApiService) service;
        apiHolder.set(apiInterface);
        return apiInterface;
    }

    private final OkHttpClient getOkHttpClient() {
        try {
            ConnectionSpec connectionSpec;
            OkHttpClient.Builder builder;
            ConnectionSpec.Builder cs;
            // Starts from OkHttp's MODERN_TLS spec and narrows it to TLS 1.2 only; because it is
            // the single connection spec, cleartext connections are ruled out too.
            cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
            cs.tlsVersions(TlsVersion.TLS_1_2);
            connectionSpec = cs.build();


            // The pinner is chosen only while okHttpClient is still null, so the isLeafValid value
            // at the first build decides it for the life of the process.
            if (!isLeafValid) {
                if (okHttpClient == null) {
                    builder = new OkHttpClient().newBuilder();
                    // Connect, read and write each time out after 60 seconds.
                    builder.connectTimeout(60L, TimeUnit.SECONDS);
                    builder.readTimeout(60L, TimeUnit.SECONDS);
                    builder.writeTimeout(60L, TimeUnit.SECONDS);
                    builder.addInterceptor(this.getHttpLoggingInterceptor());
                    builder.certificatePinner(this.getRootCertificatePinner());
                    builder.connectionSpecs(Arrays.asList(connectionSpec));

                    okHttpClient = builder.build();
                }
            } else {
                if (okHttpClient == null) {
                    builder = new OkHttpClient().newBuilder();
                    builder.connectTimeout(60L, TimeUnit.SECONDS);
                    builder.readTimeout(60L, TimeUnit.SECONDS);
                    builder.writeTimeout(60L, TimeUnit.SECONDS);
                    builder.addInterceptor(this.getHttpLoggingInterceptor());
                    builder.certificatePinner(this.getLeafCertificatePinner());
                    builder.connectionSpecs(Arrays.asList(connectionSpec));

                    okHttpClient = builder.build();
                }
            }
        } catch (Exception e) {
        }

        // Any exception while building is caught above and ignored; if that left the cache empty,
        // checkNotNull throws here instead of returning null.
        OkHttpClient client = okHttpClient;
        Intrinsics.checkNotNull(client);
        return client;
    }

    public final HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE, so the interceptor logs nothing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return httpLoggingInterceptor;
    }

    /**
     * Pins both the leaf key and the root key to one host pattern; OkHttp accepts a connection
     * when any certificate in the chain matches any pin for the host.
     */
    private final CertificatePinner getLeafCertificatePinner() {
        CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
        certificatePinnerBuilder.add(BuildConfig.SSL_BASE_URL, this.decodeSSLKey(BuildConfig.SSL_KEY_LEAF));
        certificatePinnerBuilder.add(BuildConfig.SSL_BASE_URL, this.decodeSSLKey(BuildConfig.SSL_KEY_ROOT));
        CertificatePinner certificatePinner = certificatePinnerBuilder.build();
        Intrinsics.checkNotNullExpressionValue(certificatePinner, "CertificatePinner.Builde\u2026\n                .build()");
        return certificatePinner;
    }

    /**
     * Turns a Base64 config value into pin text: UTF-8 bytes, then Base64.decode with flag 0
     * (DEFAULT), then back to UTF-8 text. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    public final String decodeSSLKey(String SSL_KEY) {
        Intrinsics.checkNotNullParameter(SSL_KEY, "SSL_KEY");
        // Stays empty if the try block ends in the caught exception, giving an empty result
        // string.
        byte[] data = new byte[0];

        try {
            // never runs; lets the UnsupportedEncodingException handler below compile
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            String charsetName = "UTF-8";
            Charset charset = Charset.forName(charsetName);
            Intrinsics.checkNotNullExpressionValue(charset, "Charset.forName(charsetName)");
            byte[] bytes = SSL_KEY.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            data = Base64.decode(bytes, 0);
            Intrinsics.checkNotNullExpressionValue(data, "Base64.decode(SSL_KEY.to\u2026UTF-8\")), Base64.DEFAULT)");
        } catch (UnsupportedEncodingException e) {
        }

        return new String(data, Charsets.UTF_8);
    }

    /**
     * Only the root key is pinned, so a connection needs that key somewhere in its chain.
     */
    private final CertificatePinner getRootCertificatePinner() {
        CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
        certificatePinnerBuilder.add(BuildConfig.SSL_BASE_URL, this.decodeSSLKey(BuildConfig.SSL_KEY_ROOT));

        CertificatePinner certificatePinner = certificatePinnerBuilder.build();
        Intrinsics.checkNotNullExpressionValue(certificatePinner, "CertificatePinner.Builde\u2026\n                .build()");

        return certificatePinner;
    }

    public final boolean isLeafValid() {
        return isLeafValid;
    }

    /**
     * The instance getter and this static setter both act on the same static flag.
     */
    public static void setLeafValid(boolean isLeafValid) {
        ApiClient.isLeafValid = isLeafValid;
    }

    static {
        INSTANCE = new ApiClient();
        isLeafValid = true;
    }
}
