/*
 * A coroutine body that gives false to a HomeFragmentHandler when it runs. invoke makes a fresh
 * copy via create, bound to the supplied continuation, and starts that copy's invokeSuspend with
 * Unit, so each launch runs on its own instance.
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

public final class FalseSignalHandler extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Set once in the constructor and handed unchanged to each copy built by create.
     */
    public final HomeFragmentHandler $callback;

    public FalseSignalHandler(HomeFragmentHandler callback, Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new FalseSignalHandler(this.$callback, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((FalseSignalHandler) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Checks the resume value before anything else; if this call returns, the handler then
        // gets false.
        AdLoadCallback.rethrowIfFailure(obj);
        this.$callback.invoke(false);
        return Unit.INSTANCE;
    }
}
