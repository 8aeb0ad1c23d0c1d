/*
 * A coroutine body that reports false to an optional Boolean callback and finishes with Unit.
 * invoke makes a fresh copy via create, bound to the given continuation, and runs its
 * invokeSuspend with Unit.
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

public final class FalseUnitCallback extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * May be null; create copies the same reference into each new instance.
     */
    public final Function1<? super Boolean, Unit> $callback;

    public FalseUnitCallback(Function1<? super Boolean, Unit> function1, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new FalseUnitCallback(this.$callback, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((FalseUnitCallback) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is checked before anything else; the callback runs only if this call
        // returns.
        AdLoadCallback.rethrowIfFailure(obj);
        Function1<? super Boolean, Unit> function1 = this.$callback;
        // A null callback is skipped, yet the result is still Unit, so the caller sees the same
        // outcome either way.
        if (function1 != null) {
            function1.invoke(false);
        }
        return Unit.INSTANCE;
    }
}
