/*
 * A coroutine body that, once run, hands true to a HomeFragmentHandler. invoke clones the lambda
 * through create with the given continuation and runs that copy's invokeSuspend with Unit, which
 * checks the resume value and then calls the handler.
 */
package app.data.repository;

import app.ads.util.AdLoadCallback;
import app.battle.task.HomeFragmentHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FalseSignal extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The handler captured at construction; create passes this same reference to every copy.
     */
    public final HomeFragmentHandler $callback;

    public FalseSignal(HomeFragmentHandler callback, Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new FalseSignal(this.$callback, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((FalseSignal) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through this check first; the handler is reached only if the call
        // returns.
        AdLoadCallback.rethrowIfFailure(obj);
        this.$callback.invoke(true);
        return Unit.INSTANCE;
    }
}
