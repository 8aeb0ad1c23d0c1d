/*
 * A coroutine body that passes true to an optional Boolean callback. Each invoke goes through
 * create, which makes a new instance on the given continuation, then runs invokeSuspend with Unit;
 * the return value marks whether a callback was there.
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

public final class NullableTrueHandler extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Can be null; copied by reference into each instance that create builds.
     */
    public final Function1<? super Boolean, Unit> $callback;

    public NullableTrueHandler(Function1<? super Boolean, Unit> function1, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new NullableTrueHandler(this.$callback, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((NullableTrueHandler) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Checks the resume value before anything else; the callback runs only when this call
        // returns.
        AdLoadCallback.rethrowIfFailure(obj);
        Function1<? super Boolean, Unit> function1 = this.$callback;
        // With a callback, true is delivered and Unit returned. Without one, the body returns
        // null, not Unit.
        if (function1 != null) {
            function1.invoke(true);
            return Unit.INSTANCE;
        }
        return null;
    }
}
