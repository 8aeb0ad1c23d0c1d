/*
 * Stateless key class that exposes a single shared instance for use as a CoroutineKey.
 */
package coroutine.context;

public final class InterceptorKey implements CoroutineKey {
    public static final InterceptorKey instance = new InterceptorKey();
}
