package scheduling;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/** Runs the ad back end's calls (see com.fenrizo.ads.gromore.HttpClients.Requests). */
public final class RxSchedulers {
    private RxSchedulers() {}

    public static <T> Single<T> applySchedulers(Single<T> call) {
        return com.fenrizo.ads.gromore.HttpClients.Requests.wrap(call);
    }

    @SuppressWarnings({"rawtypes"})
    public static Disposable subscribe(Single call, Consumer onSuccess, Consumer onError) {
        return com.fenrizo.ads.gromore.HttpClients.Requests.submit(call, onSuccess, onError);
    }
}
