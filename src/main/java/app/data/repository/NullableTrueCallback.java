/*
 * A coroutine body that hands true to an optional Boolean callback. invoke makes a new instance
 * through create on the given continuation and runs its invokeSuspend with Unit; the result tells
 * whether a callback existed.
 */
package app.data.repository;

import app.ads.util.AdLoadCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NullableTrueCallback extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Nullable; create passes this reference unchanged to each copy.
     */
    public final Function1<? super Boolean, Unit> $callback;

    public NullableTrueCallback(Function1<? super Boolean, Unit> function1, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new NullableTrueCallback(this.$callback, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((NullableTrueCallback) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is checked before the callback; nothing after runs unless this call
        // returns.
        AdLoadCallback.rethrowIfFailure(obj);
        Function1<? super Boolean, Unit> function1 = this.$callback;
        // If a callback is present it gets true and the body returns Unit. If it is null, the body
        // returns null rather than Unit.
        if (function1 != null) {
            function1.invoke(true);
            return Unit.INSTANCE;
        }
        return null;
    }
}
