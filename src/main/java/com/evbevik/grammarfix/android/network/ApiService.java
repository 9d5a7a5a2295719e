/*
 * Keeps one process-wide Retrofit instance for the app's HTTP calls. Builder gathers a base URL,
 * an Accept header, a debug flag or a ready client, and then writes the URL and client into the
 * shared singleton. retrofit() builds the Retrofit from those fields on its first call and caches
 * it. So Builder.build must run before the first retrofit() call, and later builds change the
 * fields but not the cached Retrofit.
 */
package com.evbevik.grammarfix.android.network;

import com.evbevik.grammarfix.android.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiService {
    private static final String TAG = ApiService.class.getSimpleName();

    private static final int TIME_OUT = 30;

    /**
     * The holder class loads, and so creates INSTANCE, only when get() first reads it.
     */
    private static class SingletonHolder {
        private static final ApiService INSTANCE = new ApiService();
    }

    public static synchronized ApiService get() {
        return SingletonHolder.INSTANCE;
    }

    private String baseUrl;
    private OkHttpClient client;

    private Retrofit mRetrofit;

    private ApiService() {
    }

    /**
     * Lazy and unsynchronized, it reads whatever baseUrl and client Builder.build last stored.
     */
    public Retrofit retrofit() {
        if (null == mRetrofit) {
            mRetrofit = newRetrofitBuilder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    private Retrofit.Builder newRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    public static class Builder {
        private String accept;
        private String baseUrl;
        private OkHttpClient mClient;
        private boolean networkDebug;

        /**
         * Every Builder writes into the same singleton, so the last build wins for any Retrofit
         * not yet created.
         */
        public ApiService build() {
            ensureSaneDefaults();
            ApiService service = ApiService.get();
            service.baseUrl = baseUrl;
            service.client = mClient;
            return service;
        }

        /**
         * Runs only when no client was supplied. OkHttp runs application interceptors in the order
         * added: auth, then Accept, then encryption, then logging last, so the log shows the
         * request after the earlier ones changed it.
         */
        private void ensureSaneDefaults() {
            if (mClient == null) {
                OkHttpClient.Builder b = new OkHttpClient.Builder();
                b.addInterceptor(new AuthInterceptor(false));
                if (accept != null) {
                    // header() replaces any Accept value already on the request.
                    b.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Accept", accept).build()));
                }
                b.addInterceptor(new EncryptionInterceptor());
                if (networkDebug) {
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(s -> {
                        LogUtils.INSTANCE.dL(TAG,s);
                    });
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    b.addInterceptor(httpLoggingInterceptor);
                }
                // Connect, read and write each time out after 30 seconds.
                b.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
                b.readTimeout(TIME_OUT, TimeUnit.SECONDS);
                b.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
                mClient = b.build();
            }
        }

        public Builder client(OkHttpClient client) {
            this.mClient = client;
            return this;
        }

        public Builder baseUrl(String url) {
            this.baseUrl = url;
            return this;
        }

        public Builder networkDebug(boolean debug) {
            this.networkDebug = debug;
            return this;
        }

        public Builder accept(String accept) {
            this.accept = accept;
            return this;
        }

    }
}
