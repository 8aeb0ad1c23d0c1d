package com.fenrizo.ads.gromore;

import android.content.Context;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP layer of the ad back end: Retrofit services over OkHttp with Gson bodies and RxJava
 * calls. Every request goes to the configured ad service address (the ad_service_base_url
 * setting), whatever host its URL names.
 */
public final class HttpClients {
    private HttpClients() {}

    /** The configured address, or null before the app has a context. */
    static HttpUrl serviceAddress() {
        Context context = app.ads.util.AdMediationHelper.getAppContext();
        String base = url.AdServiceAddress.baseUrl(context);
        return base == null ? null : HttpUrl.parse(base);
    }

    static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl target = serviceAddress();
                if (target != null) {
                    HttpUrl rewritten = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    request = request.newBuilder().url(rewritten).build();
                }
                return chain.proceed(request);
            })
            .build();

    static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build();

    /** Makes the Retrofit service of an API interface. */
    public static final class ServiceFactory {
        ServiceFactory() {}

        public static <T> T create(Class<T> api) {
            return retrofit.create(api);
        }

        public <T> T get(Class<T> api) {
            return create(api);
        }
    }

    /** Runs calls: off the main thread, with results back on it; an HTTP error status keeps its code. */
    public static final class Requests {
        Requests() {}

        public static <T> Single<T> wrap(Single<T> call) {
            return call.onErrorResumeNext(error -> Single.error(error instanceof HttpException
                            ? new ScreenHandlers.HttpStatusException(((HttpException) error).code(), error.getMessage())
                            : error))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public static Disposable submit(Single call, Consumer onSuccess, Consumer onError) {
            return call.subscribe(onSuccess, onError);
        }

        public <T> Single<T> observe(Single<T> call) {
            return wrap(call);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public Disposable subscribe(Single call, Consumer onSuccess, Consumer onError) {
            return submit(call, onSuccess, onError);
        }
    }
}
