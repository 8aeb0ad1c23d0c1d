package com.fenrizo.ads.gromore;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Runs a call off the main thread and hands its result to the main thread. */
public final class IoCalls {
    private IoCalls() {}

    public static <T> Single<T> subscribeOnIo(Single<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Disposable subscribeWith(Single call, Consumer onSuccess, Consumer onError) {
        return call.subscribe(onSuccess, onError);
    }
}
