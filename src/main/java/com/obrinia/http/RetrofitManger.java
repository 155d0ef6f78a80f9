package com.obrinia.http;

import com.obrinia.base.BConstance;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit APIs of the app's server: Gson answers, RxJava 2 Flowables.
 */
public class RetrofitManger {

    /**
     * Java system property with the server's base URL; without it the app talks to
     * BConstance.BASE_URL. Tests and local runs point it at the stub server on loopback.
     */
    public static final String BASE_URL_PROPERTY = "aitici.base.url";

    private static final String[] TIMEOUT_HEADERS = {"CONNECT_TIMEOUT", "READ_TIMEOUT", "WRITE_TIMEOUT"};

    private static final RetrofitManger INSTANCE = new RetrofitManger();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(RetrofitManger::applyTimeoutHeaders)
            .build();
    private Retrofit retrofit;
    private String baseUrl;

    public static RetrofitManger $() {
        return INSTANCE;
    }

    public <T> T createApi(Class<T> api) {
        return retrofit().create(api);
    }

    /**
     * Rebuilt only when the base URL setting has changed.
     */
    private synchronized Retrofit retrofit() {
        String url = System.getProperty(BASE_URL_PROPERTY, BConstance.BASE_URL);
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * The upload calls give their own timeouts in milliseconds as CONNECT_TIMEOUT, READ_TIMEOUT and
     * WRITE_TIMEOUT headers; they apply to that call and are not sent.
     */
    private static Response applyTimeoutHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (String name : TIMEOUT_HEADERS) {
            String value = request.header(name);
            if (value == null) continue;
            int millis = Integer.parseInt(value.trim());
            switch (name) {
                case "CONNECT_TIMEOUT":
                    chain = chain.withConnectTimeout(millis, TimeUnit.MILLISECONDS);
                    break;
                case "READ_TIMEOUT":
                    chain = chain.withReadTimeout(millis, TimeUnit.MILLISECONDS);
                    break;
                default:
                    chain = chain.withWriteTimeout(millis, TimeUnit.MILLISECONDS);
                    break;
            }
            builder.removeHeader(name);
        }
        return chain.proceed(builder.build());
    }
}
