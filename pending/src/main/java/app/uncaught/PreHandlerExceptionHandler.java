package app.uncaught;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import keys.ExceptionHandler;
import keys.ExceptionKey;

/**
 * Passes an uncaught throwable to the pre-handler that Thread exposes through reflection.
 */
public final class PreHandlerExceptionHandler extends DraviLor.AbstractCoroutineElement implements ExceptionHandler {

    // Holds "this" until the lookup has run, then the found method or null.
    private volatile Object mPreHandler = this;


    public PreHandlerExceptionHandler() {
        super(ExceptionKey.key);
    }


    @Override
    public final void handleUncaught(Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        Thread.UncaughtExceptionHandler handler;
        // Only API levels 26 and 27 pass this check. On other levels the call returns without
        // doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // not supported
            return;
        }
        Method method = null;
        Object preHandler = mPreHandler;
        // Once a lookup has finished, later calls reuse its result, including a null result.
        if (preHandler != this) {
            method = (Method) preHandler;
        } else {
            try {
                Method target = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // The method is invoked with a null receiver, so it must be public and static.
                if (Modifier.isPublic(target.getModifiers())) {
                    if (Modifier.isStatic(target.getModifiers())) {
                        method = target;
                    }
                }
            } catch (Throwable e) {
                // ignored
            }
            mPreHandler = method;
        }

        Object current = method != null ? method.invoke(null) : null;
        // If the method returns anything other than a handler, the throwable is dropped.
        handler = current instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) current : null;
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
